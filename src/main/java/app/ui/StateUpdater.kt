package app.ui

import androidx.compose.runtime.MutableState

/** Sets a screen's state when invoked: kinds 27 and 29 clear it (a dialog's dismiss). */
class StateUpdater(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
