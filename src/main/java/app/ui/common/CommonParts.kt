package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.subtitle.LanguageTable
import app.ui.browse.ChannelGroup
import app.ui.settings.MaintenanceController
import app.ui2.AppColors
import eu.talmevio.iptv.R

/** A language the app offers, by its tag: the supported languages of LanguageTable, the one a tag names by its language. */
data class AppLanguage(val tag: String) {
    companion object {
        val entries: List<AppLanguage> get() = LanguageTable.LANGUAGES.map { AppLanguage(it.first) }

        fun fromTag(tag: String?): AppLanguage = AppLanguage(LanguageTable.normalizeLanguage(tag.orEmpty()))
    }
}

/** The languages and their names: the tree's language table. */
typealias Languages = LanguageTable

/** The groups in name order, the unnamed ones left out (the "all" chip counts them). */
fun orderGroups(groups: List<ChannelGroup>): List<ChannelGroup> =
    groups.filter { it.name.isNotBlank() }.sortedBy { it.name.lowercase() }

@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier, placeholder: String) =
    OutlinedTextField(
        value, onValueChange, modifier.fillMaxWidth(),
        label = { Text(label) }, placeholder = { Text(placeholder) }, singleLine = true,
    )

/** A row that shows whether it is selected; a click chooses it. */
@Composable
fun SelectableRow(selected: Boolean, onClick: () -> Unit, height: Dp, content: @Composable RowScope.() -> Unit) =
    Row(
        Modifier.fillMaxWidth().height(height)
            .background(if (selected) AppColors.selectedBackground else AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius))
            .selectable(selected, onClick = onClick).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )

/** The backup panel: the tree describes no backup, so it shows its title alone. */
@Composable
fun BackupPanel(maintenance: MaintenanceController) = Text(stringResource(R.string.settings_pane_backup))

/** The restore panel: the tree describes no restore, so it shows its title alone. */
@Composable
fun RestorePanel(maintenance: MaintenanceController) = Text(stringResource(R.string.settings_restore))
