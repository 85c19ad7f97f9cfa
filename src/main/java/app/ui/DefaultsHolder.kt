package app.ui

import androidx.compose.runtime.MutableState

/**
 * The home screen's state helpers under the name the merged actions (StateToggleAction,
 * ResetAndRunAction) call them by, written from their calls: a flag state read and cleared, and
 * one state taking another's value. Its playback starts are the home screen's (HomeScreenKt).
 */
internal object DefaultsHolder {
    fun getFlag(state: MutableState<Any?>): Boolean = state.value as Boolean

    fun setFlagValue(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    fun setFlagState(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    @Suppress("UNCHECKED_CAST")
    fun setBooleanState(state: MutableState<*>, value: Boolean) {
        (state as MutableState<Any?>).value = value
    }

    fun syncStates(target: MutableState<Any?>, source: MutableState<Any?>) {
        target.value = source.value
    }
}
