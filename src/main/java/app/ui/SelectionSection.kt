package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.R
import app.auth2.Failed
import app.auth2.SessionState
import app.auth2.WatchState

/** The account screen's state that AccountScreenHost hands to [SelectionSection]; the section reads none of it. */
class AccountScreenState

/**
 * An account screen's section in its compiled form, written from its restart (AccountScreenHost): the
 * [title] and a failed session's message ([status]), the [options] to choose ([onSelect]; the first takes
 * [focusRequester]'s focus), a field with its [hint] ([inputFocusRequester]; OK hands its text to [onSubmit],
 * cancel to [onCancel]) and close ([onClose]). Only close works while not [enabled].
 */
@Suppress("UNUSED_PARAMETER")
fun SelectionSection(
    screenState: AccountScreenState, title: String, status: SessionState, onSelect: (String) -> Unit, onClose: () -> Unit,
    modifier: Modifier, enabled: Boolean, focusRequester: FocusRequester, onSubmit: (String) -> Unit, hint: String,
    onCancel: (String) -> Unit, inputFocusRequester: FocusRequester, options: Set<String>,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composeWith(composer) {
    var text by remember { mutableStateOf("") }
    Column(modifier) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        val message = when (status) {
            is SessionState.Ended -> status.message
            is SessionState.Unauthorized -> status.message
            is Failed -> status.message
            else -> null
        }
        if (message != null) Text(message, color = MaterialTheme.colorScheme.error)
        options.forEachIndexed { index, option ->
            TextButton(
                onClick = { onSelect(option) },
                modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier,
                enabled = enabled,
            ) { Text(option) }
        }
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth().focusRequester(inputFocusRequester),
            enabled = enabled,
            placeholder = { Text(hint) },
            singleLine = true,
        )
        Row {
            TextButton(onClick = { onSubmit(text) }, enabled = enabled) { Text(stringResource(android.R.string.ok)) }
            TextButton(onClick = { onCancel(text) }, enabled = enabled) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        }
    }
}
