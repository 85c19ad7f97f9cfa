package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.AccountSection
import app.auth.SessionViewModel
import app.data.PlaylistConfig
import app.format.Formats
import app.ui.ConnectionStatus
import app.ui.appearance.ThemeOption
import app.ui.common.AppLanguage
import app.ui.common.Languages
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.flow.StateFlow

/** The sections of the settings pane (app.ui.SettingsContent picks a section's body by its position). */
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
}

/** What the settings pane reads and calls (nothing in the tree constructs the pane or implements this). */
interface SettingsViewModel {
    val status: StateFlow<ConnectionStatus>
    val switchingServer: StateFlow<Boolean>
    suspend fun refreshStatus()
    fun useFallbackServer(enabled: Boolean)
    fun setAutoRefresh(enabled: Boolean)
    fun setAspectRatio(key: String)
    fun setSubtitleLanguage(code: String?)
    fun setAudioLanguage(code: String?)
    /** Stores [text] (or [savedUrl] again while the text is its display form); false when it is no web address. */
    fun saveGuideUrl(savedUrl: String?, text: String): Boolean
    fun clearGuideUrl()
    fun reloadGuide()
    fun setCacheSize(bytes: Long)
    fun setTheme(theme: ThemeOption)
    fun setLanguage(language: AppLanguage)
}

/** The pane's maintenance actions (nothing in the tree implements them). */
interface MaintenanceController {
    fun clearGuideCache()
    fun clearPlaybackCache()
    fun refreshInfo()
}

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

/** The subtitle language choices: automatic (none stored), off, then the app's languages. */
fun LazyListScope.subtitleChoices(configState: androidx.compose.runtime.State<PlaylistConfig>, viewModel: SettingsViewModel) =
    languageChoices(configState.value.preferredSubtitleLanguage, true) { viewModel.setSubtitleLanguage(it) }

/** The audio language choices: automatic, then the app's languages (the settings store none: none is marked). */
fun LazyListScope.audioChoices(configState: androidx.compose.runtime.State<PlaylistConfig>, viewModel: SettingsViewModel) =
    languageChoices(null, false) { viewModel.setAudioLanguage(it) }

private fun LazyListScope.languageChoices(selected: String?, withOff: Boolean, onSelect: (String?) -> Unit) {
    val codes = listOf<String?>(null) + (if (withOff) listOf("off") else emptyList()) + Languages.codes
    items(codes.size) { index ->
        val code = codes[index]
        val label = when (code) {
            null -> stringResource(2131559071)
            "off" -> stringResource(2131559075)
            else -> Languages.displayName(code) ?: code
        }
        FilterChip(selected = code == selected, onClick = { onSelect(code) }, label = { Text(label) })
    }
}

/** The account of the app's backend: the tree's account section. */
@Composable
fun ProviderAccountSection(viewModel: SettingsViewModel) {
    val app = LocalContext.current.applicationContext as TalmevioApplication
    AccountSection(viewModel { SessionViewModel(app.repository(), app.deviceAuthStore()) }, app.backendBaseUrl())
}

/** The developer section: the connection status as the view model holds it. */
@Composable
fun DeveloperPanel(viewModel: SettingsViewModel) {
    val status = viewModel.status.value
    Text(stringResource(R.string.settings_pane_developer))
    Text("${status.reachable} ${status.checkedAt}")
}
