// Foundation's size(size) under its lost name `n`.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Modifier.n(size: Dp): Modifier = size(size)
