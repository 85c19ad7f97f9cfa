package app.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A section button's label: kind 0 is the section's title. */
internal fun ThemeTokens(section: SettingsSection, kind: Int): @Composable () -> Unit = {
    Text(stringResource(section.titleRes))
}
