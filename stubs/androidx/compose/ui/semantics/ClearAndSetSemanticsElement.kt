// Compose ui's internal ClearAndSetSemanticsElement as an argument-less call names it: the modifier that clears the
// descendants' semantics and sets none, clearAndSetSemantics {}.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

fun ClearAndSetSemanticsElement(): Modifier = Modifier.clearAndSetSemantics {}
