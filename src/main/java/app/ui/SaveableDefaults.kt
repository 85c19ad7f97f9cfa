package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The initial values of the home screen's saved states: an empty text and a false flag are the tree's ConstantStateProvider (its kinds 0 and 1). */
object SaveableDefaults {
    val emptyCategory: () -> MutableState<Any?> = { mutableStateOf(null) }
    /** The country whose sections the live list shows (its ISO code; none at first: all of them), as CountryGroups reads it. */
    val emptyQuery: () -> MutableState<Any?> = { mutableStateOf(null) }
    /** The playing radio station's id (none at first), as HomeScreenContent reads this state. */
    val closedSortMenu: () -> MutableState<Any?> = { mutableStateOf(null) }
    val noFocusedChannel: () -> MutableState<Any?> = { mutableStateOf(null) }
    val hiddenSearchBar: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_EMPTY.asInit()
    val hiddenLeftPanel: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_EMPTY.asInit()
    val hiddenRightPanel: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_EMPTY.asInit()
    val hiddenDetails: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_EMPTY.asInit()
    val noPlayingChannel: () -> MutableState<Any?> = { mutableStateOf(null) }
    val hiddenPlayer: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_FALSE.asInit()
    val windowedPlayer: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_FALSE.asInit()
    val closedGuideDialog: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_FALSE.asInit()
    val closedRegistryDialog: () -> MutableState<Any?> = ConstantStateProvider.DEFAULT_FALSE.asInit()
}

/** A state's initial value as the saved state reads it. */
@Suppress("UNCHECKED_CAST")
private fun ConstantStateProvider.asInit() = this as () -> MutableState<Any?>
