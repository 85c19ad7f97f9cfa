// Compose UI's modifierMaterializerOf (1.5), which hand-compiled layouts call: 1.7 keeps it as materializerOf.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.layout

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

fun modifierMaterializerOf(modifier: Modifier): ComposableLambda = materializerOf(modifier) as ComposableLambda
