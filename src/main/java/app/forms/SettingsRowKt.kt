package app.forms

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.CloseAction
import app.ui.SearchQuery
import app.ui.TextInputAction
import app.ui.composeWith

/**
 * A form's text row in compiled form (FormLambda kind 0 restarts it): a field labelled [name] with [hint] as its
 * placeholder, each edit handed to [onInput], and a close button. Written from that call.
 */
object SettingsRowKt {
    @JvmStatic
    fun SettingsRow(query: SearchQuery, name: String, hint: String, onInput: TextInputAction, onClose: CloseAction,
                    modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) {
        var text by remember(query) { mutableStateOf("") }
        Row(modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(text, { text = it; onInput(it) }, Modifier.weight(1f), label = { Text(name) },
                placeholder = { Text(hint) }, singleLine = true)
            TextButton(onClose) { Text(stringResource(app.R.string.common_close)) }
        }
    }
}
