@file:JvmName("HomeScreenKt") // the home screen's flag helpers, which its Java bodies call on the facade
@file:JvmMultifileClass

package app.ui

import androidx.compose.runtime.MutableState

/** Sets a flag state (ActionRunner, FilterSelection and ToggleStatusAction call it so). */
@Suppress("UNCHECKED_CAST")
fun setBooleanState(state: MutableState<*>, value: Boolean) {
    (state as MutableState<Boolean>).value = value
}

/** The same, as SetStateAction names it. */
fun setBooleanState2(state: MutableState<*>, value: Boolean) = setBooleanState(state, value)

/** A flag state set, as SetStateAction names it (the home screen's [DefaultsHolder.setFlagValue]). */
fun setFlagValue(state: MutableState<Any?>, value: Boolean) = DefaultsHolder.setFlagValue(state, value)

/** Closes two panels after a panel's action (AccountPanelContent, ToggleStatusAction, ValueChangeHandler). */
fun dismissPanels(first: MutableState<*>, second: MutableState<*>) {
    setBooleanState(first, false)
    setBooleanState(second, false)
}

/** Flips both flags, as the recording card's record button does after its toggle (ActionRunner kind 7). */
fun toggle(first: MutableState<Boolean>, second: MutableState<Boolean>) {
    first.value = !first.value
    second.value = !second.value
}

/** Clears both flags, as SequencedAction names it after its action. */
fun clearFlags(first: MutableState<*>, second: MutableState<*>) = dismissPanels(first, second)

/** A flag state's value, as the home screen's Java bodies read it (ConditionalRunJob: the overlay open). */
fun isFlagSet(state: MutableState<*>): Boolean = state.value as Boolean

/** The same (FallbackJob, SyncStateJob: the player shown). */
fun isPlaying(state: MutableState<*>): Boolean = state.value as Boolean

/** The same (FallbackJob: full screen). */
fun isPinned(state: MutableState<*>): Boolean = state.value as Boolean
