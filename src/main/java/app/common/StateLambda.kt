package app.common

import androidx.compose.runtime.MutableState

/** A menu's dismiss (kind 4, the "more" menu's): closes the menu that [expanded] opens. */
class StateLambda(private val expanded: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
