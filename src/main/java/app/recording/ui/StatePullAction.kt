package app.recording.ui

import androidx.compose.runtime.MutableState

/**
 * A settings button's click on its screen's state (app.ui's ScreenLambda kinds 9, 10, 12 and the last, as kinds 0, 2,
 * 4 and 19): it clears the state, closing what the state holds open, as the tree's StateUpdater does for its kinds.
 */
class StatePullAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
