/*
 * Click handler that works out which panel is active from the two flags and five boolean state
 * holders, then opens the options panel for it. The remaining states, which hold the visible
 * result, anchor, options flag and result number, go to openOptionsPanel unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.timer.ConfigResult
import app.timer.OptionsNavigation
import kotlin.jvm.internal.Lambda

internal class ScreenSetupLambda(
    val showDivider: Boolean,
    val isActive: Boolean,
    val panelState: MutableState<Boolean>,
    val currentState: MutableState<Boolean>,
    val previousState: MutableState<Boolean>,
    val focusedState: MutableState<Boolean>,
    val pendingState: MutableState<Boolean>,
    val visibleState: MutableState<ConfigResult>,
    val anchorState: MutableState<OptionsNavigation>,
    val optionsState: MutableState<Boolean>,
    val resultState: MutableState<Int>,
    val switchId: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Resolution must run first, because its result is the panel argument that
        // openOptionsPanel receives.
        val panel = resolveActivePanel(showDivider, isActive, panelState, currentState, previousState, focusedState, pendingState)
        openOptionsPanel(panelState, visibleState, anchorState, optionsState, resultState, panel)
    }
}
