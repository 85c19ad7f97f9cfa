// PollingRefreshLoop's names for the account guide's window and programmes of RadioViewModel, and
// its `set` of a state flow's value.
package app.ui

import app.radio.RadioViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal val RadioViewModel.currentProgram get() = epgWindow
internal val RadioViewModel.programs get() = epgProgrammes
internal fun <T> MutableStateFlow<T>.set(value: T) {
    this.value = value
}
