package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import app.support.LanguageContextWrapper
import app.ui.browse.ChannelGroup
import app.ui.settings.MaintenanceController
import app.ui2.AppColors
import eu.talmevio.iptv.R
import java.util.Locale

/** A language the app offers, by its tag (LanguageContextWrapper's supported languages). */
data class AppLanguage(val tag: String) {
    companion object {
        val entries: List<AppLanguage> get() = Languages.codes.map { AppLanguage(it) }

        fun fromTag(tag: String?): AppLanguage = AppLanguage(tag.orEmpty())
    }
}

/** The languages the app offers, and their names. */
object Languages {
    val codes: List<String> get() = LanguageContextWrapper.supportedLanguages.filter { it.isNotBlank() }.distinct()

    /** The language's own name, or null for a tag that names none. */
    fun displayName(code: String?): String? {
        val locale = Locale.forLanguageTag(code.orEmpty())
        return locale.getDisplayName(locale).takeIf { it.isNotBlank() }
    }
}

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
            .clickable(onClick = onClick).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )

/** The backup panel: the tree describes no backup, so it shows its title alone. */
@Composable
fun BackupPanel(maintenance: MaintenanceController) = Text(stringResource(R.string.settings_pane_backup))

/** The restore panel: the tree describes no restore, so it shows its title alone. */
@Composable
fun RestorePanel(maintenance: MaintenanceController) = Text(stringResource(R.string.settings_restore))
