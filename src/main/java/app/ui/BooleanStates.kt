package app.ui

import androidx.compose.runtime.MutableState

/** Sets a flag state (ActionRunner, FilterSelection and ToggleStatusAction call it so). */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Flips both flags, as the recording card's record button does after its toggle (ActionRunner kind 7). */
fun toggle(first: MutableState<Boolean>, second: MutableState<Boolean>) {
    first.value = !first.value
    second.value = !second.value
}
