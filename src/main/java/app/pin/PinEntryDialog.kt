package app.pin

import androidx.compose.runtime.Composable
import app.ui.util.PinDialog
import parental.LoadIdle

/**
 * One PIN step of the settings (create, confirm, verify; SettingsContent2's parental section names it)
 * in the tree's PIN dialog, the one that UiHelpers.showGateDialog shows. [check] decides
 * whether the typed PIN is taken (true, or PinGuard.verifyPin's LoadIdle, as the section hands either); a taken PIN goes to [onAccepted], a refused one is cleared with
 * a message.
 */
@Composable
fun PinEntryDialog(
    title: String,
    check: (String) -> Any,
    onDismiss: () -> Unit,
    onAccepted: (String) -> Unit,
    subtitle: String? = null,
) {
    PinDialog(title, { pin -> check(pin).let { it == true || it == LoadIdle }.also { taken -> if (taken) onAccepted(pin) } }, onDismiss, {}, subtitle)
}
