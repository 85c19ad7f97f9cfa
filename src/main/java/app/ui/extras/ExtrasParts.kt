package app.ui.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.AppLanguage
import app.ui.common.Languages
import app.ui.common.SelectableRow
import eu.talmevio.iptv.R

/** The app's languages, the current one marked (the one chosen since, until it applies at the next start); a click chooses one. */
@Composable
fun LanguagePicker(current: AppLanguage, onSelect: (AppLanguage) -> Unit, modifier: Modifier?) {
    var chosen by remember(current) { mutableStateOf(current) }
    Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (language in AppLanguage.entries) {
            SelectableRow(language == chosen, { chosen = language; onSelect(language) }, 52.dp) {
                Text(Languages.displayName(language.tag) ?: language.tag)
            }
        }
    }
}

/** The support section: its button runs the contact action. */
@Composable
fun SupportPanel(onContactSupport: () -> Unit) =
    Button(onClick = onContactSupport) { Text(stringResource(R.string.settings_contact_support)) }
