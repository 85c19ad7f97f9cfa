package app.pin.prompt

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.pin.PinEntryDialog
import app.pin.gate.PinGate

/** Shows the PIN dialog while [gate] holds an action that waits for the PIN; a wrong PIN keeps it waiting. */
@Composable
fun PinPromptHost(gate: PinGate) {
    if (gate.pendingAction.value != null && gate.store != null) {
        PinEntryDialog(stringResource(2131558811), gate::submit, gate::cancel, onAccepted = {}, subtitle = stringResource(2131558810))
    }
}
