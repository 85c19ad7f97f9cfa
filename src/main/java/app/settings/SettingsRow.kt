package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.account.OptionRow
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

/*
 * The settings' option rows in the compiled form that their restart (app.ui's ScreenContentInvoker, hosts 1 and 2)
 * calls: the tree's OptionRow and TextRow (app.account), [label] and [current] as the restart holds them.
 */

fun ChoiceRow(code: String, label: String?, current: String?, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    composeWith(composer) { OptionRow(code, label.orEmpty(), current.orEmpty()) { onSelect(it) } }

fun TextRow(code: String, label: String?, current: String?, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    composeWith(composer) { app.account.TextRow(key = code, label = label.orEmpty(), selectedKey = current.orEmpty(), onSelect = { onSelect(it) }) }
