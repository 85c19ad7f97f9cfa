package app.ui.util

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
import parental.LoadResult

/**
 * The PIN dialog (UiHelpers.showGateDialog): the keypad in a dialog. [onSubmit] takes or refuses
 * the typed PIN; a refused one is cleared with a message. [onInput] follows the typed digits.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PinDialog(
    title: String,
    onSubmit: (String) -> Boolean,
    onCancel: () -> Unit,
    onInput: (String) -> Unit,
    subtitle: String?,
) {
    val input = remember { mutableStateOf("") }
    val helper = remember { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }
    // The keypad names the verifier and the clock `onSubmit: (String) -> Unit` and `onClear: () -> Unit`.
    val verify: (String) -> LoadResult = { if (onSubmit(it)) LoadIdle else LoadError }
    LaunchedEffect(input.value) { onInput(input.value) }
    Dialog(onDismissRequest = onCancel) {
        KeypadContent(
            input, helper, title, subtitle, onCancel, focusRequester, stringResource(android.R.string.ok),
            verify as (String) -> Unit, {}, stringResource(R.string.pin_wait),
            CurrentTimeMillisRef as () -> Unit, stringResource(R.string.pin_attempts_left), stringResource(R.string.pin_too_short),
            stringResource(R.string.pin_wrong),
        )
        // The first key takes the focus, so a remote starts on the keypad.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
