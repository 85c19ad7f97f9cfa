package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.PlaylistConfig
import app.account.EpgStatusSection
import app.account.ThemeLazyRow
import app.format.Formats
import eu.talmevio.iptv.R

/**
 * The sections of the settings pane (app.ui.SettingsContent picks a section's body by its position: the first twelve),
 * then the settings' parts that the pane holds no body for (its `else`: the title alone), which the route draws below
 * it: the subtitle style, the account and the update column. The route's `section` argument names one by its name.
 */
enum class SettingsSection(val titleRes: Int) {
    STATUS(R.string.settings_pane_status),
    PLAYLIST(R.string.settings_pane_playlist),
    PLAYBACK(R.string.settings_pane_playback),
    GUIDE(R.string.settings_pane_guide),
    STORAGE(R.string.settings_pane_storage),
    BACKUP(R.string.settings_pane_backup),
    APPEARANCE(R.string.settings_pane_appearance),
    LANGUAGE(R.string.settings_pane_language),
    PARENTAL(R.string.settings_pane_parental),
    SUPPORT(R.string.settings_pane_support),
    DEVELOPER(R.string.settings_pane_developer),
    ABOUT(R.string.settings_pane_about),
    SUBTITLES(R.string.settings_section_subtitles),
    ACCOUNT(R.string.settings_section_account),
    UPDATE(R.string.settings_section_update);

    companion object {
        /** The section [key] names (its enum name, in any case); the first one for none or an unknown name. */
        fun fromKey(key: String?): SettingsSection = entries.firstOrNull { it.name.equals(key, ignoreCase = true) } ?: STATUS
    }
}

/** What the settings pane reads and calls: the settings' view model (app.account.SettingsContent hands it on). */
typealias SettingsViewModel = app.account.HomeViewModel

/** The pane's maintenance actions: the update view model, which app.account.SettingsContent hands on in its place. */
typealias MaintenanceController = app.account.UpdateViewModel

/** The pane's button labels and field texts. */
object SettingsSlots {
    val statusDetails: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_status_details)) }
    val dialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.settings_status_details)) }
    val dialogText: @Composable () -> Unit = { Text(stringResource(R.string.settings_status_dialog_text)) }
    val editPlaylist: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_edit_playlist)) }
    val guideUrlLabel: @Composable () -> Unit = { Text(stringResource(R.string.settings_guide_url)) }
    val guideUrlPlaceholder: @Composable () -> Unit = { Text("https://") }
    val saveGuide: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_guide_url_save)) }
    val clearGuide: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_guide_clear)) }
    val reloadGuide: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_guide_reload)) }
    val clearGuideCache: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_guide_clear_cache)) }
    val clearCache: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_cache_clear)) }
}

fun formatBytes(bytes: Long): String = Formats.formatBytes(bytes)

@Composable
fun SectionDivider() = HorizontalDivider(Modifier.padding(vertical = 12.dp))

@Composable
fun AspectOption(key: String, label: String, selectedKey: String, onSelect: (String) -> Unit) =
    FilterChip(selected = key == selectedKey, onClick = { onSelect(key) }, label = { Text(label) })

@Composable
fun CacheSizeOption(bytes: Long, label: String, selectedBytes: Long, onSelect: (Long) -> Unit) =
    FilterChip(selected = bytes == selectedBytes, onClick = { onSelect(bytes) }, label = { Text(label) })

@Composable
fun ModeOption(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) =
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, enabled = enabled)

/** The preferred subtitle language's choices: the tree's ThemeLazyRow kind 0. */
fun LazyListScope.subtitleChoices(configState: androidx.compose.runtime.State<PlaylistConfig>, viewModel: SettingsViewModel) =
    ThemeLazyRow(configState, viewModel, 0)(this)

/** The secondary subtitle language's choices (the second row of the playback section): ThemeLazyRow kind 1. */
fun LazyListScope.audioChoices(configState: androidx.compose.runtime.State<PlaylistConfig>, viewModel: SettingsViewModel) =
    ThemeLazyRow(configState, viewModel, 1)(this)

/** The guide of the app's own backend (the TALMEVIO account): the tree's guide status section, EpgStatusSection. */
@Composable
fun ProviderAccountSection(viewModel: SettingsViewModel) = EpgStatusSection(viewModel)

/** The developer section: the connection status as the view model holds it. */
@Composable
fun DeveloperPanel(viewModel: SettingsViewModel) {
    val status = viewModel.status.value
    Text(stringResource(R.string.settings_pane_developer))
    Text("${status.reachable} ${status.checkedAt}")
}
