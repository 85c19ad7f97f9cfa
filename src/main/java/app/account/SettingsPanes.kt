package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.actions.ActionHandler
import app.auth.AccountSection
import app.auth.SessionViewModel
import app.data.PlaylistConfig
import app.subtitle.SubtitleStyleSettings
import app.ui.AccountStatus
import app.ui.AccountSummary
import app.ui.ExpiredOn
import app.ui.OnDate
import app.ui.Unlimited
import app.ui.expiry
import app.ui.MoreMenuContent
import app.ui.fallbackUrl
import app.ui.util.UiHelpers
import app.ui2.AppColors
import app.update.ReleaseInfo
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import java.text.DateFormat
import java.util.Date

/**
 * The settings' panes (ResponsiveContent's layout): SettingsContent's header, section column or row and the selected
 * section's body, the tree's settings pane (app.ui.SettingsContent) on [viewModel] (its SettingsViewModel) and
 * [settingsViewModel] (its MaintenanceController): the source's settings, the fallback server's address as its fallback
 * state (set: the status section's note), the confirmation flag of its status dialog, whose confirm is [onReload], and
 * the view model's loading flag. The playlist section's edit runs [playlistActions]; the parental section's PIN
 * change opens the tree's PIN settings (SettingsScreen) in a dialog; the tree names no support action. Not used here:
 * the route's account handler, sign-out (the account section signs in and out through its own view model), the account
 * summary (the account section reads it from [viewModel]) and the cache's size on disk.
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
    val config = remember { mutableStateOf(sourceState) }.apply { value = sourceState }
    val fallback = remember { mutableStateOf<String?>(null) }.apply { value = sourceState.fallbackUrl }
    val confirm = remember(onConfirmVisibleChange) { ConfirmState(onConfirmVisibleChange) }.apply { shown = confirmVisible }
    val loading = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.loadingView.collect { loading.value = it } }
    var pinSettings by remember { mutableStateOf(false) }
    // The section column takes the first focus in the wide layout; in the other one the panes as a
    // whole take it and hand it to their first control.
    Box(if (wide) Modifier else Modifier.focusRequester(focusRequester).focusGroup()) {
        SettingsContent(
            selectedSection = section,
            onSectionSelected = selected,
            onNavigateBack = onBack,
            viewModel = viewModel,
            compact = wide,
            onSaveAndClose = playlistActions,
            updateViewModel = settingsViewModel,
            onClearAllDownloads = { pinSettings = true },
            onDeleteAllSubscriptions = {},
            playlistNameValue = config,
            addressValue = fallback,
            validationFailure = confirm,
            onTestConnection = onReload,
            onAutoDownloadsChanged = loading,
            appInfoWeight = focusRequester,
        )
    }
    if (pinSettings) {
        Dialog({ pinSettings = false }) {
            Column(Modifier.background(AppColors.cardBackground).padding(24.dp)) { SettingsScreen(viewModel) }
        }
    }
}

/** The status dialog's flag as the pane's state: ResponsiveContent keeps it, setting it hands the change on. */
private class ConfirmState(private val onChange: (Boolean) -> Unit) : MutableState<Boolean> {
    var shown by mutableStateOf(false)

    override var value: Boolean
        get() = shown
        set(value) = onChange(value)

    override fun component1() = value

    override fun component2(): (Boolean) -> Unit = { value = it }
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

/**
 * The body of [section]: the tree's settings pane (app.ui.SettingsContent, its settings form) with the arguments in
 * the order SettingsContent hands them, then, for the sections that the pane holds no body for, the tree's parts that
 * the settings show there: the subtitle style, the account (its summary and sign-in) and the update column.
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
    playlistNameValue: MutableState<PlaylistConfig>,
    addressValue: MutableState<String?>,
    validationFailure: MutableState<Boolean>,
    onTestConnection: () -> Unit,
    onAutoDownloadsChanged: MutableState<Boolean>,
) {
    val pane = app.ui.SettingsContent(
        compact, section, viewModel, onSaveAndClose, updateViewModel, onClearAllDownloads, onDeleteAllSubscriptions,
        playlistNameValue, addressValue, validationFailure, onTestConnection, onAutoDownloadsChanged,
    )
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        pane(Modifier.fillMaxWidth())
        when (section) {
            SettingsSection.SUBTITLES ->
                UiHelpers.showResetSection(SubtitleStyleSettings.parseSelection(playlistNameValue.value.subtitleStyle), viewModel)
            SettingsSection.ACCOUNT -> {
                val app = LocalContext.current.applicationContext as TalmevioApplication
                viewModel.accountState.collectAsState().value?.let { AccountSummaryRows(it) }
                AccountSection(viewModel { SessionViewModel(viewModel.settings, app.deviceAuthStore()) }, app.backendBaseUrl())
            }
            SettingsSection.UPDATE -> UpdateSection(compact, updateViewModel)
            else -> {}
        }
    }
}
