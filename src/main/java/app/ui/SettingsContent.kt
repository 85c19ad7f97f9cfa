/*
 * Renders either a channel-browsing body or a single settings section as a Compose function,
 * chosen by an integer mode that is fixed when the object is built. Both public constructors pack
 * their arguments into the same shared slots. The invoke operator and SettingsPane cast each slot
 * back to the type that mode stored there, so the argument order in each constructor and the casts
 * must stay in step. The browse body reads the query and group list from observable state and
 * sends user actions to BrowseViewModel together with the Navigator. The settings body reads a
 * PlaylistConfig state, picks its content by section ordinal, and passes changes to
 * SettingsViewModel or MaintenanceController.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.data.FavouriteChannel
import app.data.PlaylistConfig
import app.data.hasEmbeddedGuide
import app.device.DeviceId
import app.health.connectionHealth
import app.media.BrowseTab
import app.media.RecentItem
import app.media.Source
import app.nav.Navigator
import app.player.PlayerCache
import app.ui.appearance.ThemeOption
import app.ui.browse.BrowseUiState
import app.ui.browse.BrowseViewModel
import app.ui.browse.GroupsLoaded
import app.ui.browse.GroupsState
import app.ui.channels.ChannelGrid
import app.ui.common.AppLanguage
import app.ui.common.BackupPanel
import app.ui.common.Languages
import app.ui.common.RestorePanel
import app.ui.common.SearchField
import app.ui.common.SelectableRow
import app.ui.common.orderGroups
import app.ui.extras.LanguagePicker
import app.ui.extras.SupportPanel
import app.ui.groups.GroupChipRow
import app.ui.parental.ParentalControlPanel
import app.ui.settings.AspectOption
import app.ui.settings.CacheSizeOption
import app.ui.settings.DeveloperPanel
import app.ui.settings.MaintenanceController
import app.ui.settings.ModeOption
import app.ui.settings.ProviderAccountSection
import app.ui.settings.SectionDivider
import app.ui.settings.SettingsSection
import app.ui.settings.SettingsSlots
import app.ui.settings.SettingsViewModel
import app.ui.settings.audioChoices
import app.ui.settings.formatBytes
import app.ui.settings.subtitleChoices
import app.ui.shortcuts.ShortcutList
import app.ui.status.summarizeStatus
import app.ui.theme.Palette
import app.util.displayUrl
import java.text.DateFormat
import java.util.Date

/**
 * Hosts two screen bodies: the channel browser (mode 0) and one settings section (mode 1).
 * The slots hold different values depending on the mode.
 */
@Suppress("UNCHECKED_CAST")
class SettingsContent private constructor(
    private val mode: Int,
    private val compact: Boolean,
    private val sourceOrSection: Any?,
    private val tabOrViewModel: Any?,
    private val tabOrDialogState: MutableState<*>,
    private val favouritesOrEdit: Any?,
    private val recentOrMaintenance: Any?,
    private val navigatorOrPin: Any?,
    private val expandedOrSupport: Any?,
    private val primaryState: State<*>,
    private val viewModelOrConfirm: Any?,
    private val secondaryState: State<*>,
    private val allLabelOrLoading: Any?,
) {

    /**
     * Browse constructor, stored as mode 0. source, tab, tabState, favourites, recent, navigator
     * and expandedKeys fill the slots whose names start with those roles. uiState goes to
     * primaryState, viewModel to viewModelOrConfirm, groupsState to secondaryState and allLabel to
     * allLabelOrLoading. If an argument moves here and the matching cast in invoke does not, the
     * browse body throws when it is first composed.
     */
    constructor(
        compact: Boolean,
        source: Source?,
        tab: BrowseTab,
        tabState: MutableState<BrowseTab>,
        favourites: List<FavouriteChannel>,
        recent: List<RecentItem>,
        navigator: Navigator,
        expandedKeys: Set<String>,
        uiState: MutableState<BrowseUiState>,
        viewModel: BrowseViewModel,
        groupsState: MutableState<GroupsState>,
        allLabel: String,
    ) : this(
        0, compact, source, tab, tabState, favourites, recent, navigator, expandedKeys, uiState, viewModel,
        groupsState, allLabel,
    )

    /**
     * Settings constructor, stored as mode 1. section, viewModel, showDialog, onEditPlaylist,
     * maintenance, onChangePin and onContactSupport fill the second half of each combined slot
     * name. configState goes to primaryState, onConfirm to viewModelOrConfirm, fallbackState to
     * secondaryState and loading to allLabelOrLoading. SettingsPane writes only showDialog;
     * configState and loading are read, never written.
     */
    constructor(
        compact: Boolean,
        section: SettingsSection,
        viewModel: SettingsViewModel,
        onEditPlaylist: () -> Unit,
        maintenance: MaintenanceController,
        onChangePin: () -> Unit,
        onContactSupport: () -> Unit,
        configState: MutableState<PlaylistConfig>,
        fallbackState: MutableState<*>,
        showDialog: MutableState<Boolean>,
        onConfirm: () -> Unit,
        loading: MutableState<Boolean>,
    ) : this(
        1, compact, section, viewModel, showDialog, onEditPlaylist, maintenance, onChangePin, onContactSupport,
        configState, onConfirm, fallbackState, loading,
    )

    /**
     * Lets a built instance be called like a composable, as content(modifier). Mode 0 draws the
     * browse column into m. Every other mode value goes to SettingsPane, which uses m as the outer
     * modifier of its panel.
     */
    @Composable
    operator fun invoke(m: Modifier) {
        when (mode) {
            0 -> Column(m) {
                // Reading uiState.value subscribes this column to the browse state, so a new
                // query, selection or channel list recomposes it. These casts check only the raw
                // class. The type argument is unchecked, which the class-level suppression covers.
                val uiState = primaryState as State<BrowseUiState>
                val viewModel = viewModelOrConfirm as BrowseViewModel
                // The field shows uiState's query and sends each keystroke to setQuery. Typed text
                // appears only after it comes back through uiState.
                SearchField(
                    value = uiState.value.query,
                    onValueChange = { viewModel.setQuery(it) },
                    label = stringResource(2131558428),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    placeholder = stringResource(2131558425),
                )
                val navigator = navigatorOrPin as Navigator
                // The group chip row is drawn only in compact layout, and only once secondaryState
                // holds GroupsLoaded. Any other groups state skips the row entirely.
                if (compact) {
                    val loaded = secondaryState.value as? GroupsLoaded
                    if (loaded != null) {
                        val groups = loaded.groups
                        // The sum runs over every loaded group before any reordering. Example:
                        // groups with counts 120, 30 and 0 give a first chip showing 150.
                        var total = 0
                        for (group in groups) {
                            total += group.count
                        }
                        // The first chip stands for all groups with the summed channel count.
                        val chips = listOf(GroupChip(total, "", allLabelOrLoading as String)) +
                            orderGroups(groups).map { GroupChip(it.count, it.name, it.name) }
                        // A null selection becomes the empty string, the same value given to the
                        // first chip as its second argument. Each group chip gets its name twice,
                        // in the order orderGroups returns.
                        val selectedGroup = uiState.value.selectedGroup
                        GroupChipRow(chips, selectedGroup ?: "", { viewModel.selectGroup(it, navigator) }, null)
                    }
                }
                // source may be null. tab is a fixed field, so writing tabState below does not
                // change what this instance draws.
                val source = sourceOrSection as Source?
                val tab = tabOrViewModel as BrowseTab
                // Tab choices are offered only when a source exists, with the three tabs in a
                // fixed order. Picking one only writes the chosen tab into tabState.
                if (source != null) {
                    val tabState = tabOrDialogState as MutableState<BrowseTab>
                    b_2.f(
                        listOf(BrowseTab.ALL, BrowseTab.FAVOURITES, BrowseTab.CONTINUE),
                        tab,
                        { tabState.value = it },
                    )
                }
                val expandedKeys = expandedOrSupport as Set<String>
                // ALL, and any tab other than FAVOURITES and CONTINUE, shows the full channel
                // grid. The two shortcut tabs share the list in the else branch.
                if (tab != BrowseTab.FAVOURITES && tab != BrowseTab.CONTINUE) {
                    // weight(1f) gives the grid all the height left in the column after the search
                    // field and chip row. The reload callback does nothing when source is null.
                    ChannelGrid(
                        uiState.value,
                        { viewModel.openChannel(it, navigator) },
                        { viewModel.toggleFavourite(it) },
                        { viewModel.showChannelInfo(it) },
                        Modifier.weight(1f).fillMaxSize(),
                        navigator,
                        expandedKeys,
                        { source?.reload() },
                    )
                } else {
                    // Favourites and recent items are mapped to the same ShortcutItem shape so
                    // that one list composable serves both. Favourites supply channelId as the id;
                    // recent items supply their own id.
                    val items = if (tab == BrowseTab.FAVOURITES) {
                        (favouritesOrEdit as List<FavouriteChannel>).map {
                            ShortcutItem(it.channelId, it.name, it.logoUrl, it.streamUrl)
                        }
                    } else {
                        (recentOrMaintenance as List<RecentItem>).map {
                            ShortcutItem(it.id, it.name, it.logoUrl, it.streamUrl)
                        }
                    }
                    // The title resource uses the same FAVOURITES test as the items, so the
                    // heading always matches the list shown.
                    val title = stringResource(if (tab == BrowseTab.FAVOURITES) 2131558652 else 2131558651)
                    // Expansion is passed as a membership test on expandedKeys rather than as the
                    // set itself.
                    ShortcutList(
                        items,
                        title,
                        { viewModel.openShortcut(it, navigator) },
                        Modifier.weight(1f).fillMaxSize(),
                        navigator,
                        { it in expandedKeys },
                        { source?.reload() },
                    )
                }
            }
            else -> SettingsPane(m)
        }
    }

    /**
     * Draws one settings section for a mode-1 instance. It first casts every slot to its mode-1
     * type, so on a mode-0 instance the first cast already fails with an exception. Every change a
     * user makes goes out through viewModel, maintenance or the stored callbacks. Only showDialog
     * is written directly.
     */
    @Composable
    fun SettingsPane(mod: Modifier) {
        val section = sourceOrSection as SettingsSection
        val viewModel = tabOrViewModel as SettingsViewModel
        val onEditPlaylist = favouritesOrEdit as () -> Unit
        val maintenance = recentOrMaintenance as MaintenanceController
        val onChangePin = navigatorOrPin as () -> Unit
        val onContactSupport = expandedOrSupport as () -> Unit
        val configState = primaryState as State<PlaylistConfig>
        // config is a delegated read of configState, so each use below reads the current value and
        // recomposes the pane when it changes.
        val config by configState
        val fallbackState = secondaryState
        val showDialog = tabOrDialogState as MutableState<Boolean>
        val onConfirm = viewModelOrConfirm as () -> Unit
        val loading = allLabelOrLoading as State<Boolean>
        // Compact layout gets the wider inner padding: 24dp, against 14dp otherwise.
        Column(
            mod.background(Palette.panel, RoundedCornerShape(Palette.corner))
                .padding(if (compact) 24.dp else 14.dp)
        ) {
            // The section title is drawn for every section, including ordinals the when below has
            // no body for.
            Text(
                stringResource(section.titleRes),
                Modifier.padding(bottom = 12.dp),
                color = Palette.header,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineSmall,
            )
            // Section bodies are picked by the section's position in SettingsSection.
            when (section.ordinal) {
                // Ordinal 0 is connection status. Adding or reordering SettingsSection entries
                // shifts which of these bodies each section shows.
                0 -> {
                    Text(stringResource(2131559004), style = MaterialTheme.typography.titleMedium)
                    val statusState = viewModel.status.collectAsState()
                    // The effect is keyed on providerType and id only. refreshStatus runs when the
                    // section first appears and again when either key changes, not on other config
                    // edits.
                    LaunchedEffect(config.providerType, config.id) { viewModel.refreshStatus() }
                    // Health is computed during composition from config, the current status and
                    // the wall-clock time read at that moment. The time therefore advances only
                    // when something else recomposes the pane.
                    val health = connectionHealth(config, stateOf(statusState), System.currentTimeMillis())
                    // The third argument is true whenever fallbackState holds any non-null value,
                    // whatever its type.
                    val summary = summarizeStatus(health, config, fallbackState.value != null)
                    Text(
                        summary.headline,
                        Modifier.padding(top = 8.dp),
                        color = health.color,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    val detail = summary.detail
                    if (detail != null) {
                        Text(detail, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodyMedium)
                    }
                    Text(
                        summary.serverLine,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        summary.checkedLine,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // A stale summary adds one more line in the error colour below the
                    // checked-time line.
                    if (summary.isStale) {
                        Text(
                            stringResource(2131559006),
                            Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // The button only opens the dialog by setting showDialog. The dialog below is
                    // drawn for as long as that state stays true.
                    Button(
                        onClick = { showDialog.value = true },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                        content = SettingsSlots.statusDetails,
                    )
                    // Confirm closes the dialog before calling onConfirm. Tapping outside and
                    // pressing cancel both close it without calling anything.
                    if (showDialog.value) {
                        AlertDialog(
                            onDismissRequest = { showDialog.value = false },
                            confirmButton = {
                                TextButton(onClick = {
                                    showDialog.value = false
                                    onConfirm()
                                }) {
                                    Text(stringResource(android.R.string.ok))
                                }
                            },
                            dismissButton = {
                                TextButton(onClick = { showDialog.value = false }) {
                                    Text(stringResource(android.R.string.cancel))
                                }
                            },
                            title = SettingsSlots.dialogTitle,
                            text = SettingsSlots.dialogText,
                        )
                    }
                    // Only the direct provider on its default host offers the server choice.
                    if (config.providerType == "DIRECT" && config.serverUrl == "http://tv-direct.example") {
                        // The identifier from DeviceId.get() is formatted into this resource
                        // string each time this block composes.
                        Text(
                            stringResource(2131558960, DeviceId.get()),
                            Modifier.padding(top = 16.dp),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // switchingServer is observed so that both server options are disabled,
                        // and a spinner shown, while a switch runs.
                        val switching = viewModel.switchingServer.collectAsState()
                        // Which option is highlighted follows config.fallbackUrl, not the tap.
                        // After useFallbackServer, the highlight moves only once the config state
                        // gains or drops a fallback URL.
                        val usingFallback = config.fallbackUrl != null
                        Text(
                            stringResource(2131559048),
                            Modifier.padding(top = 16.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            stringResource(2131559047),
                            Modifier.padding(top = 8.dp, bottom = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The first option is marked selected when no fallback URL is set and
                            // calls useFallbackServer(false). The second mirrors it with true.
                            ModeOption(stringResource(2131559046), !usingFallback, !switching.value, {
                                viewModel.useFallbackServer(false)
                            })
                            ModeOption(stringResource(2131559049), usingFallback, !switching.value, {
                                viewModel.useFallbackServer(true)
                            })
                            if (switching.value) {
                                CircularProgressIndicator(
                                    Modifier.padding(start = 4.dp).size(20.dp),
                                    strokeWidth = 2.dp,
                                )
                            }
                        }
                        // The extra note appears only while a fallback URL is stored in config.
                        if (usingFallback) {
                            Text(
                                stringResource(2131559050),
                                Modifier.padding(top = 8.dp),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                // Ordinal 1 is the playlist summary: an edit button, name, cleaned URL, channel
                // count, refresh time, last error and the auto-refresh switch.
                1 -> {
                    Button(
                        onClick = onEditPlaylist,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        content = SettingsSlots.editPlaylist,
                    )
                    Text(stringResource(2131559052), style = MaterialTheme.typography.titleMedium)
                    Text(config.name, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyLarge)
                    Text(
                        displayUrl(config.url),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The channel count is formatted into a resource string. It is shown even when
                    // the count is zero.
                    Text(
                        stringResource(2131559019, config.channelCount),
                        Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    val refreshedAt = config.lastRefreshedAt
                    if (refreshedAt != null) {
                        // lastRefreshedAt is converted to Long, read by Date as epoch
                        // milliseconds, and formatted in the device's default date-time style.
                        // Without a timestamp the line is left out.
                        val formatted = DateFormat.getDateTimeInstance().format(Date(refreshedAt.toLong()))
                        Text(
                            stringResource(2131559045, formatted),
                            Modifier.padding(top = 4.dp),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    val lastError = config.lastError
                    // The last error is shown only while config holds one.
                    if (lastError != null) {
                        Text(
                            stringResource(2131559044, lastError),
                            Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Row(
                        Modifier.fillMaxWidth().padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stringResource(2131559010), Modifier.padding(end = 12.dp))
                        // The switch shows config.autoRefresh and only asks the view model for a
                        // change. It flips on screen once the config state updates.
                        Switch(checked = config.autoRefresh, onCheckedChange = { viewModel.setAutoRefresh(it) })
                    }
                }
                // Ordinal 2 covers playback: aspect ratio, subtitle language and audio language.
                2 -> {
                    Text(stringResource(2131559051), style = MaterialTheme.typography.titleMedium)
                    Text(
                        stringResource(2131559022),
                        Modifier.padding(top = 8.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each option gets a fixed key, a label and the current
                        // config.aspectRatio, and reports a choice through setAspectRatio.
                        AspectOption("FIT", "Fit", config.aspectRatio, { viewModel.setAspectRatio(it) })
                        AspectOption("FULL", "Full Screen", config.aspectRatio, { viewModel.setAspectRatio(it) })
                        AspectOption("ADAPT", "Best Fit", config.aspectRatio, { viewModel.setAspectRatio(it) })
                        AspectOption("STRETCH", "Stretch", config.aspectRatio, { viewModel.setAspectRatio(it) })
                    }
                    val subtitle = config.subtitleLanguage
                    // There are three cases. Null shows one default label and the literal "off"
                    // shows another. Any other code shows its name from Languages, falling back to
                    // the raw code when displayName returns null; an unknown code "xx" is shown as
                    // "xx".
                    val subtitleLabel = if (subtitle == null) {
                        stringResource(2131559071)
                    } else if (subtitle != "off") {
                        Languages.displayName(config.subtitleLanguage) ?: config.subtitleLanguage!!
                    } else {
                        stringResource(2131559075)
                    }
                    Text(
                        stringResource(2131559072, subtitleLabel),
                        Modifier.padding(top = 16.dp, bottom = 8.dp),
                        color = Palette.accent,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        stringResource(2131559073),
                        Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // subtitleChoices fills this row with items using configState and viewModel.
                    // audioChoices below fills its row the same way for audio.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        subtitleChoices(configState, viewModel)
                    }
                    Text(
                        stringResource(2131559078),
                        Modifier.padding(top = 16.dp, bottom = 4.dp),
                        color = Palette.accent,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        stringResource(2131559076),
                        Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        audioChoices(configState, viewModel)
                    }
                }
                // Ordinal 3: one provider type gets its own account section, and every other
                // provider gets the guide settings.
                3 -> {
                    if (config.providerType == "TALMEVIO") {
                        ProviderAccountSection(viewModel)
                    } else {
                        Text(stringResource(2131559034), style = MaterialTheme.typography.titleMedium)
                        Text(
                            stringResource(2131559029),
                            Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        val customUrl = config.customGuideUrl
                        // A non-blank custom URL takes priority. Otherwise an embedded guide and a
                        // non-blank playlist guide URL share one message. Only when all three are
                        // missing or blank is the remaining message chosen.
                        val statusRes = if (!customUrl.isNullOrBlank()) {
                            2131559036
                        } else if (!hasEmbeddedGuide(config)) {
                            val playlistUrl = config.playlistGuideUrl
                            if (playlistUrl.isNullOrBlank()) 2131559037 else 2131559035
                        } else {
                            2131559035
                        }
                        Text(
                            stringResource(statusRes),
                            Modifier.padding(top = 8.dp),
                            style = MaterialTheme.typography.bodySmall,
                        )
                        val savedUrl = config.customGuideUrl
                        // All three field states are remembered with savedUrl as key. When the
                        // saved custom URL changes, the text resets to its display form (or to
                        // empty) and the error flag clears.
                        var guideText by remember(savedUrl) {
                            mutableStateOf(if (!savedUrl.isNullOrBlank()) displayUrl(savedUrl) else "")
                        }
                        var edited by remember(savedUrl) { mutableStateOf(false) }
                        var invalid by remember(savedUrl) { mutableStateOf(false) }
                        // Typing clears the error flag at once, so an invalid marker lasts only
                        // until the next edit.
                        OutlinedTextField(
                            value = guideText,
                            onValueChange = {
                                guideText = it
                                edited = true
                                invalid = false
                            },
                            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                            label = SettingsSlots.guideUrlLabel,
                            placeholder = SettingsSlots.guideUrlPlaceholder,
                            isError = invalid,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            singleLine = true,
                        )
                        if (invalid) {
                            Text(
                                stringResource(2131559039),
                                Modifier.padding(top = 4.dp),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // saveGuideUrl gets the previously saved URL and the typed text, and a
                            // false result marks the field invalid. The button is enabled only for
                            // non-blank text and while no load runs.
                            Button(
                                onClick = {
                                    invalid = !viewModel.saveGuideUrl(savedUrl, guideText)
                                    edited = false
                                },
                                modifier = Modifier.weight(1f),
                                enabled = guideText.isNotBlank() && !loading.value,
                                content = SettingsSlots.saveGuide,
                            )
                            // Clear is enabled only while a custom URL is saved. It empties the
                            // field immediately, before any config change comes back.
                            val currentUrl = config.customGuideUrl
                            Button(
                                onClick = {
                                    viewModel.clearGuideUrl()
                                    guideText = ""
                                    invalid = false
                                },
                                modifier = Modifier.weight(1f),
                                enabled = !currentUrl.isNullOrBlank() && !loading.value,
                                content = SettingsSlots.clearGuide,
                            )
                        }
                        // The status line follows a priority order: a running load, then a guide
                        // error, then the last load time with its channel count. When none
                        // applies, nothing is shown.
                        if (loading.value) {
                            Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                                CircularProgressIndicator(
                                    Modifier.padding(end = 8.dp).size(16.dp),
                                    strokeWidth = 2.dp,
                                )
                                Text(stringResource(2131559033), style = MaterialTheme.typography.bodySmall)
                            }
                        } else if (config.guideError != null) {
                            val guideError = config.guideError!!
                            Text(
                                stringResource(2131559030, guideError),
                                Modifier.padding(top = 8.dp),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else if (config.guideLoadedAt != null) {
                            val dateTimeFormat = DateFormat.getDateTimeInstance()
                            val loadedAt = config.guideLoadedAt!!
                            // guideLoadedAt is read by Date as epoch milliseconds and formatted in
                            // the default date-time style.
                            val formatted = dateTimeFormat.format(Date(loadedAt))
                            Text(
                                stringResource(2131559031, formatted, config.guideChannelCount),
                                Modifier.padding(top = 8.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Reload is allowed when no load runs and some guide source exists: an
                        // embedded guide, a custom URL, or else a non-blank playlist guide URL.
                        // Example: not loading, no embedded guide, custom URL null and
                        // playlistGuideUrl "" gives false.
                        val canReload = if (!loading.value) {
                            if (!hasEmbeddedGuide(config)) {
                                val custom = config.customGuideUrl
                                if (custom.isNullOrBlank()) {
                                    val playlistUrl = config.playlistGuideUrl
                                    !playlistUrl.isNullOrBlank()
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                        Button(
                            onClick = { viewModel.reloadGuide() },
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            enabled = canReload,
                            content = SettingsSlots.reloadGuide,
                        )
                        SectionDivider()
                        // Clearing the guide cache is not tied to the loading flag. This button
                        // stays enabled throughout.
                        Button(
                            onClick = { maintenance.clearGuideCache() },
                            modifier = Modifier.fillMaxWidth(),
                            content = SettingsSlots.clearGuideCache,
                        )
                    }
                }
                // Ordinal 4 is the playback cache: current usage, a size limit choice and a clear
                // button.
                4 -> {
                    Text(stringResource(2131559016), style = MaterialTheme.typography.titleMedium)
                    Text(
                        stringResource(2131559014),
                        Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Used space comes from the shared PlayerCache instance and shows as 0 bytes
                    // when none exists. The limit comes from config.cacheSize.
                    val cache = PlayerCache.instance
                    Text(
                        stringResource(
                            2131559013,
                            formatBytes(cache?.cacheSpace ?: 0L),
                            formatBytes(config.cacheSize),
                        ),
                        Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The 0L choice has its own label and comes first. The fixed sizes follow
                        // in ascending order.
                        CacheSizeOption(0L, stringResource(2131559015), config.cacheSize, {
                            viewModel.setCacheSize(it)
                        })
                        for (megabytes in listOf(256L, 512L, 1024L, 4096L)) {
                            // Sizes stay Long throughout. 4096 MB becomes 4096 × 1024 × 1024 =
                            // 4,294,967,296 bytes, which is above Int range.
                            val bytes = megabytes * 1024 * 1024
                            // Sizes of 1024 MB or more use integer division into GB: 1024 gives "1
                            // GB" and 4096 gives "4 GB", while 256 stays "256 MB". Only whole
                            // multiples of 1024 print exactly.
                            val label = if (megabytes >= 1024L) "${megabytes / 1024} GB" else "$megabytes MB"
                            CacheSizeOption(bytes, label, config.cacheSize, { viewModel.setCacheSize(it) })
                        }
                    }
                    Button(
                        onClick = { maintenance.clearPlaybackCache() },
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        content = SettingsSlots.clearCache,
                    )
                    SectionDivider()
                }
                // Ordinal 5 shows backup and restore, both driven by the same maintenance
                // controller.
                5 -> {
                    BackupPanel(maintenance)
                    SectionDivider()
                    RestorePanel(maintenance)
                }
                // Ordinal 6 is the theme choice. There is one row per ThemeOption entry, and a row
                // is selected when it equals fromKey(config.theme). A tap calls setTheme, and the
                // highlight moves once config updates.
                6 -> {
                    Text(
                        stringResource(2131559102),
                        Modifier.padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    val currentTheme = ThemeOption.fromKey(config.theme)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (theme in ThemeOption.entries) {
                            SelectableRow(
                                selected = theme == currentTheme,
                                onClick = { viewModel.setTheme(theme) },
                                height = 52.dp,
                            ) {
                                Text(stringResource(theme.labelRes))
                            }
                        }
                    }
                }
                // Ordinals 7 to 10 each hand the whole body to one panel. The language picker
                // starts from the tag stored in config.
                7 -> LanguagePicker(AppLanguage.fromTag(config.language), { viewModel.setLanguage(it) }, null)
                // The parental panel gets only the change-PIN callback taken from the
                // navigatorOrPin slot.
                8 -> ParentalControlPanel(onChangePin, null)
                9 -> SupportPanel(onContactSupport)
                10 -> DeveloperPanel(viewModel)
                11 -> {
                    // Ordinal 11 is the about section. refreshInfo is called from the composable
                    // body, not inside an effect, so each recomposition of this section calls it
                    // again.
                    maintenance.refreshInfo()
                    Text(stringResource(2131559021, "0.39.6"), style = MaterialTheme.typography.titleMedium)
                    Text(
                        stringResource(2131558999),
                        Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun stateOf(state: State<ConnectionStatus>): ConnectionStatus = state.value
    }
}
