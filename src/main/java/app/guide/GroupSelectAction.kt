package app.guide

import androidx.compose.runtime.MutableState
import app.data.Channel

/** Kind 1: chooses [channel] into [state], then runs [onDone] (behind the PIN gate of [app.ui.EventAction] kind 4). */
class GroupSelectAction(
    private val channel: Channel,
    private val onDone: Function0<*>,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = channel
        onDone()
    }
}
