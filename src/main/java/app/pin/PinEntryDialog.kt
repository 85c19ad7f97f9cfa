package app.pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.R
import app.keypad.CurrentTimeMillisRef
import app.keypad.KeypadContent
import parental.LoadError
import parental.LoadIdle

/**
 * One PIN step of the settings (create, confirm, verify): the keypad in a dialog. [check] decides
 * whether the typed PIN is taken; a taken PIN goes to [onAccepted], a refused one is cleared with
 * a message.
 */
@Composable
fun PinEntryDialog(
    title: String,
    check: (String) -> Boolean,
    onDismiss: () -> Unit,
    onAccepted: (String) -> Unit,
    subtitle: String? = null,
) {
    val input = remember { mutableStateOf("") }
    val helper = remember { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        KeypadContent(
            input, helper, title, subtitle, onDismiss, focusRequester, stringResource(android.R.string.ok),
            { if (check(it)) LoadIdle else LoadError }, onAccepted, stringResource(R.string.pin_wait),
            CurrentTimeMillisRef, stringResource(R.string.pin_attempts_left), stringResource(R.string.pin_too_short),
            stringResource(R.string.pin_wrong),
        )
        // The first key takes the focus, so a remote starts on the keypad.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
