package app.account

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.actions.ActionHandler
import app.actions.ActionRunner
import app.auth.AccountSection
import app.auth.SessionViewModel
import app.common.SettingsButton
import app.data.PlaylistConfig
import app.subtitle.SubtitleStyleSettings
import app.support.LanguageContextWrapper
import app.ui.AccountStatus
import app.ui.AccountSummary
import app.ui.ExpiredOn
import app.ui.OnDate
import app.ui.Unlimited
import app.ui.expiry
import app.ui.MoreMenuContent
import app.ui.theme.ModeType
import app.ui.util.UiHelpers
import app.update.ReleaseInfo
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The settings' panes (ResponsiveContent's layout): SettingsContent's header, section column or
 * row and the selected section's body. The guide address field and its check are kept here; the
 * settings save as they change, so save-and-close goes back. Not used by these sections: the
 * route's account and playlist handlers, the account summary, reload, sign-out and the
 * confirmation flag (the account section signs in and out through its own view model), and the
 * downloads' and subscriptions' clearing, which no section offers.
 */
@Composable
fun SettingsPanes(
    wide: Boolean,
    section: SettingsSection,
    onSelectSection: (String) -> Unit,
    accountActions: ActionHandler,
    viewModel: HomeViewModel,
    onBack: () -> Unit,
    settingsViewModel: UpdateViewModel,
    onReload: () -> Unit,
    onSignOut: () -> Unit,
    accountState: AccountSummary?,
    storageState: Long,
    confirmVisible: Boolean,
    onConfirmVisibleChange: (Boolean) -> Unit,
    playlistActions: ActionHandler,
    sourceState: PlaylistConfig,
    focusRequester: FocusRequester,
) {
    val selected = remember(section, onSelectSection) { SectionChoice(section, onSelectSection) }
    val guideUrl = remember(sourceState.manualEpgUrl) { mutableStateOf(sourceState.manualEpgUrl.orEmpty()) }
    val guideFailure = remember { mutableStateOf<String?>(null) }
    val failureText = stringResource(R.string.settings_guide_url_refused)
    // The section column takes the first focus in the wide layout; in the other one the panes as a
    // whole take it and hand it to their first control.
    Box(if (wide) Modifier else Modifier.focusRequester(focusRequester).focusGroup()) {
        SettingsContent(
            selectedSection = section,
            onSectionSelected = selected,
            onNavigateBack = onBack,
            viewModel = viewModel,
            compact = wide,
            onSaveAndClose = onBack,
            updateViewModel = settingsViewModel,
            onClearAllDownloads = {},
            onDeleteAllSubscriptions = {},
            playlistNameValue = remember { mutableStateOf(sourceState.name) },
            addressValue = guideUrl,
            validationFailure = guideFailure,
            onTestConnection = { viewModel.applyGuideUrl(guideUrl.value) { ok -> guideFailure.value = if (ok) null else failureText } },
            onAutoDownloadsChanged = remember { mutableStateOf(sourceState.autoRefreshEnabled) },
            appInfoWeight = focusRequester,
        )
    }
}

/** The selected section as SettingsContent's state: setting it names the section to the route's state. */
private class SectionChoice(
    private val section: SettingsSection,
    private val onSelect: (String) -> Unit,
) : MutableState<SettingsSection> {
    override var value: SettingsSection
        get() = section
        set(value) = onSelect(value.name)

    override fun component1() = value

    override fun component2(): (SettingsSection) -> Unit = { value = it }
}

/**
 * The update section: the tree's update column (MoreMenuContent's kind 1) on [viewModel]'s state,
 * which checks when shown if the last check is over six hours old.
 */
@Composable
private fun UpdateSection(wide: Boolean, viewModel: UpdateViewModel) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    val release = remember(context) { ReleaseInfo(context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()) }
    LaunchedEffect(viewModel) { viewModel.checkIfStale() }
    remember(wide, state, viewModel, context, release) { MoreMenuContent(wide, state, viewModel, context, focusRequester, release) }
        .invoke(currentComposer, 0)
}

/**
 * The account summary that ResponsiveContent hands the panes (AccountStatusFetcher's, from the
 * backend's account or the Xtream source's user_info): its status, expiry or unlimited, connections.
 */
@Composable
private fun AccountSummaryRows(summary: AccountSummary) {
    val status = when (summary.status) {
        AccountStatus.ACTIVE -> R.string.settings_account_status_active
        AccountStatus.EXPIRED -> R.string.settings_account_status_expired
        AccountStatus.NONE -> R.string.settings_account_status_none
        AccountStatus.UNKNOWN -> R.string.settings_account_status_unknown
    }
    Text(stringResource(status), style = MaterialTheme.typography.titleMedium)
    when (val expiry = summary.expiry(System.currentTimeMillis())) {
        is Unlimited -> Text(stringResource(R.string.settings_account_unlimited))
        is OnDate -> Text(stringResource(R.string.settings_account_expires) + " " + DateFormat.getDateInstance().format(Date(expiry.epochMs)))
        is ExpiredOn -> Text(stringResource(R.string.settings_account_expired_on) + " " + DateFormat.getDateInstance().format(Date(expiry.epochMs)))
    }
    summary.maxConnections?.let { Text(stringResource(R.string.settings_account_connections) + " " + it) }
}

/** The media cache sizes the storage section offers, in bytes (0 is no cache). */
private val cacheSizes = listOf(0L, 256L, 512L, 1024L, 4096L).map { it * 1024 * 1024 }

/**
 * The body of [section]: its parts of the tree (the PIN section, the guide status, the subtitle
 * language rows, the account) and the choices it stores through [viewModel].
 */
@Composable
internal fun SettingsContent1(
    modifier: Modifier,
    compact: Boolean,
    section: SettingsSection,
    viewModel: HomeViewModel,
    onSaveAndClose: () -> Unit,
    updateViewModel: UpdateViewModel,
    onClearAllDownloads: () -> Unit,
    onDeleteAllSubscriptions: () -> Unit,
    playlistNameValue: MutableState<String>,
    addressValue: MutableState<String>,
    validationFailure: MutableState<String?>,
    onTestConnection: () -> Unit,
    onAutoDownloadsChanged: MutableState<Boolean>,
) {
    val config = viewModel.sourceState.collectAsState()
    val scope = rememberCoroutineScope()
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(section.titleRes), style = MaterialTheme.typography.titleLarge)
        when (section) {
            SettingsSection.DISPLAY -> {
                Text(stringResource(R.string.settings_text_size), style = MaterialTheme.typography.titleMedium)
                val size = ModeType.fromValue(config.value.textSize).name
                for (mode in ModeType.entries) {
                    TextRow(key = mode.name, label = mode.name, selectedKey = size, onSelect = { viewModel.applyMode(it) })
                }
                Separator()
                Text(stringResource(R.string.settings_language), style = MaterialTheme.typography.titleMedium)
                val context = LocalContext.current
                val language = viewModel.language(context).orEmpty()
                for (tag in LanguageContextWrapper.supportedLanguages.distinct()) {
                    val label = Locale.forLanguageTag(tag).getDisplayName(Locale.forLanguageTag(tag))
                    TextRow(key = tag, label = label, selectedKey = language, onSelect = { ActionRunner(context, {}, mutableStateOf<String?>(it))() })
                }
            }
            SettingsSection.SUBTITLES -> {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = remember(viewModel) { ThemeLazyRow(config, viewModel, 0) })
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = remember(viewModel) { ThemeLazyRow(config, viewModel, 1) })
                Separator()
                UiHelpers.showResetSection(SubtitleStyleSettings.parseSelection(config.value.subtitleStyle), viewModel)
            }
            SettingsSection.GUIDE -> {
                OutlinedTextField(
                    addressValue.value,
                    { addressValue.value = it; validationFailure.value = null },
                    Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.settings_guide_url)) },
                    isError = validationFailure.value != null,
                    singleLine = true,
                )
                validationFailure.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                SettingsButton(true, onTestConnection, height = 52.dp) { Text(stringResource(R.string.settings_guide_url_save)) }
                Separator()
                EpgStatusSection(viewModel)
            }
            SettingsSection.STORAGE -> {
                Text(stringResource(R.string.settings_cache_size), style = MaterialTheme.typography.titleMedium)
                val used = viewModel.storageState.collectAsState().value
                Text("${formatSize(used)} / ${formatSize(config.value.mediaCacheMaxBytes)}")
                for (bytes in cacheSizes) {
                    val label = if (bytes == 0L) stringResource(R.string.settings_cache_off) else formatSize(bytes)
                    SelectableRow(bytes, label, config.value.mediaCacheMaxBytes) {
                        scope.launch { viewModel.settings.store.setCacheSize(it) }
                    }
                }
            }
            SettingsSection.PARENTAL -> SettingsScreen(viewModel)
            SettingsSection.ACCOUNT -> {
                val app = LocalContext.current.applicationContext as TalmevioApplication
                viewModel.accountState.collectAsState().value?.let { AccountSummaryRows(it) }
                AccountSection(viewModel { SessionViewModel(viewModel.settings, app.deviceAuthStore()) }, app.backendBaseUrl())
            }
            SettingsSection.UPDATE -> UpdateSection(compact, updateViewModel)
        }
    }
}
