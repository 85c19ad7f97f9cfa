package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The initial values of the home screen's saved states. */
object SaveableDefaults {
    val emptyCategory: () -> MutableState<Any?> = { mutableStateOf(null) }
    /** The country whose sections the live list shows (its ISO code; none at first: all of them), as CountryGroups reads it. */
    val emptyQuery: () -> MutableState<Any?> = { mutableStateOf(null) }
    /** The playing radio station's id (none at first), as HomeScreenContent reads this state. */
    val closedSortMenu: () -> MutableState<Any?> = { mutableStateOf(null) }
    val noFocusedChannel: () -> MutableState<Any?> = { mutableStateOf(null) }
    val hiddenSearchBar: () -> MutableState<Any?> = { mutableStateOf("") }
    val hiddenLeftPanel: () -> MutableState<Any?> = { mutableStateOf("") }
    val hiddenRightPanel: () -> MutableState<Any?> = { mutableStateOf("") }
    val hiddenDetails: () -> MutableState<Any?> = { mutableStateOf("") }
    val noPlayingChannel: () -> MutableState<Any?> = { mutableStateOf(null) }
    val hiddenPlayer: () -> MutableState<Any?> = { mutableStateOf(false) }
    val windowedPlayer: () -> MutableState<Any?> = { mutableStateOf(false) }
    val closedGuideDialog: () -> MutableState<Any?> = { mutableStateOf(false) }
    val closedRegistryDialog: () -> MutableState<Any?> = { mutableStateOf(false) }
}
