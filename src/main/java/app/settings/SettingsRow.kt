package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.composeWith

/**
 * A language row of the settings (app.ui's ScreenLambda kind 1, in compiled form): [label], chosen while [current] is
 * [code]; a click hands [code] to [onSelect].
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsRow(code: String, label: String, current: String, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) {
        Row(Modifier.fillMaxWidth().clickable { onSelect(code) }, verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = current == code, onClick = { onSelect(code) })
            Text(label)
        }
    }
