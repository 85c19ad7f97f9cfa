package ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The first values of the station screens' saved states (rememberSaveable's init). */
object StateInitializers {
    val dialogVisible: () -> MutableState<Boolean> = { mutableStateOf(false) }
    val countryQuery: () -> MutableState<String> = { mutableStateOf("") }
    val stationQuery: () -> MutableState<String> = { mutableStateOf("") }
    val selectedTag: () -> MutableState<String?> = { mutableStateOf(null) }
}
