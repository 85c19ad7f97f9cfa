package app.account

import androidx.compose.runtime.MutableState

/** A section button's click: kind 0 selects [section] in [state]. */
internal class SelectFailure(
    private val section: SettingsSection,
    private val state: MutableState<SettingsSection>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = section
    }
}
