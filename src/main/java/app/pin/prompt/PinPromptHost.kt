package app.pin.prompt

import androidx.compose.runtime.Composable
import app.pin.gate.PinGate
import app.ui.util.UiHelpers

/** Shows the PIN dialog while [gate] holds an action that waits for the PIN (UiHelpers.showGateDialog); a wrong PIN keeps it waiting. */
@Composable
fun PinPromptHost(gate: PinGate) {
    UiHelpers.showGateDialog(gate)
}
