package app.ui

import kotlin.jvm.internal.Lambda

internal class ScreenSetupLambda(
    val showDivider: Boolean,
    val isActive: Boolean,
    val panelState: L.b0_2,
    val currentState: L.b0_2,
    val previousState: L.b0_2,
    val focusedState: L.b0_2,
    val pendingState: L.b0_2,
    val visibleState: L.b0_2,
    val anchorState: L.b0_2,
    val optionsState: L.b0_2,
    val resultState: L.b0_2,
    val switchId: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * The panel is resolved from the current flags and states first. openOptionsPanel then
     * receives it on every call.
     */
    override fun invoke() {
        val panel = resolveActivePanel(showDivider, isActive, panelState, currentState, previousState, focusedState, pendingState)
        openOptionsPanel(panelState, visibleState, anchorState, optionsState, resultState, panel)
    }
}
