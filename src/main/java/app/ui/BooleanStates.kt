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

/**
 * After an action of the player's bars (AccountPanelContent, ToggleStatusAction, ValueChangeHandler): the controls
 * ([shown]) show again and their hide timer starts over ([version], as [bumpVersion]).
 */
@Suppress("UNCHECKED_CAST")
fun dismissPanels(shown: MutableState<*>, version: MutableState<*>) = bumpVersion(shown as MutableState<Boolean>, version as MutableState<Int>)

/** Flips both flags, as the recording card's record button does after its toggle (ActionRunner kind 7). */
fun toggle(first: MutableState<Boolean>, second: MutableState<Boolean>) {
    first.value = !first.value
    second.value = !second.value
}

/** The same after a bar's action without a value, as SequencedAction names it. */
fun clearFlags(first: MutableState<*>, second: MutableState<*>) = dismissPanels(first, second)

/** A flag state's value, as the home screen's Java bodies read it (ConditionalRunJob: the overlay open). */
fun isFlagSet(state: MutableState<*>): Boolean = state.value as Boolean

/** The same (FallbackJob, SyncStateJob: the player shown). */
fun isPlaying(state: MutableState<*>): Boolean = state.value as Boolean

/** The same (FallbackJob: full screen). */
fun isPinned(state: MutableState<*>): Boolean = state.value as Boolean
