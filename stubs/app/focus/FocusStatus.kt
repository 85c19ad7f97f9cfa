// Stands in for Compose's FocusState as LambdaDispatcher (selector 7) reads it: hasFocus as a function.
package app.focus

import androidx.compose.ui.focus.FocusState

class FocusStatus(private val state: FocusState) {
    fun hasFocus(): Boolean = state.hasFocus
}
