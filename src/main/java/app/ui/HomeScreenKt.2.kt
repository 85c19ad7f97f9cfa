package app.ui

import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.player.OptionId
import app.math.UiHelpers
import app.player.OptionRow
import app.player.PlaybackChoices
import app.player.SubtitleUiState
import app.recording.ui.RecordControl
import app.stream.TrackOption
import app.timer.ActivateAction
import app.timer.ChooseAction
import app.timer.ConfigResult
import app.timer.NoEffect
import app.timer.OptionsNavigation
import app.timer.RemoteKey
import app.timer.ReturnTarget
import app.timer.SelectMode
import app.timer.SelectOption
import app.timer.SelectTab
import app.ui2.AppColors

// Option and action panel state handling, applying chosen options, and the zap
// banner, option item and placeholder composables.

fun processPlayerAction(
    rows: List<OptionRow>,
    navigation: MutableState<OptionsNavigation>,
    panelOpen: MutableState<Boolean>,
    focusRequester: FocusRequester,
    controllerAction: PlayerControllerAction,
    onAction: (() -> Unit)?,
    recordControl: RecordControl?,
    favoriteToggle: FavoriteToggleAction,
    onOptions: () -> Unit,
    menuShown: MutableState<Boolean>,
    menuVersion: MutableState<Int>,
    timelineShown: MutableState<Long>,
    isVod: Boolean,
    hasChannels: Boolean,
    optionsPanelOpen: MutableState<Boolean>,
    panelKind: MutableState<ConfigResult>,
    panelNavigation: MutableState<OptionsNavigation>,
    choiceRows: List<OptionRow>,
    onTrack: PlayerActions,
    subtitleState: SubtitleUiState,
    onOnline: PlayerActions,
    onFileSelect: (Any?) -> Unit,
    audioTracks: List<TrackOption>,
    onAudio: (Any?) -> Unit,
    onSpeed: (Any?) -> Unit,
    onQuality: (Any?) -> Unit,
    fileLauncher: ActivityResultLauncher<Array<String>>,
    pendingDialog: MutableState<OptionItem>,
    key: RemoteKey
) {
    val transition = UiHelpers.computeFocusTarget(
        navigation.value, rows.size, ListItemFactory(18, rows), ListItemFactory(19, rows), key
    )
    // The new navigation state is stored before the effect runs, because dismissPanel then
    // overwrites it with a fresh state.
    navigation.value = transition.state
    when (val effect = transition.effect) {
        // A null effect means the key only moved focus within the panel.
        null -> Unit
        NoEffect -> dismissPanel(panelOpen, navigation, focusRequester)
        is ActivateAction -> {
            val row = rows.getOrNull(effect.row)
            if (row != null) {
                runMenuAction(
                    controllerAction, onAction, recordControl, favoriteToggle, onOptions,
                    panelOpen, navigation, focusRequester, menuShown, menuVersion, timelineShown,
                    isVod, hasChannels, optionsPanelOpen, panelKind, panelNavigation, row.id
                )
            }
        }
        is ChooseAction -> selectOptionAt(
            rows, choiceRows, onTrack, subtitleState, onOnline, onFileSelect, audioTracks,
            onAudio, onSpeed, onQuality, focusRequester, fileLauncher, pendingDialog,
            panelOpen, navigation, effect.row, effect.choice
        )
    }
}

fun runMenuAction(
    controllerAction: PlayerControllerAction,
    onAction: (() -> Unit)?,
    recordControl: RecordControl?,
    favoriteToggle: FavoriteToggleAction,
    onOptions: () -> Unit,
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    focusRequester: FocusRequester,
    menuShown: MutableState<Boolean>,
    menuVersion: MutableState<Int>,
    timelineShown: MutableState<Long>,
    isVod: Boolean,
    hasChannels: Boolean,
    optionsPanelOpen: MutableState<Boolean>,
    panelKind: MutableState<ConfigResult>,
    panelNavigation: MutableState<OptionsNavigation>,
    id: OptionId
) {
    // The favorite toggle leaves the panel open so the row can be toggled again in place. Every
    // other action closes the panel and returns focus first.
    if (id != OptionId.FAVORITE) dismissPanel(panelOpen, navigation, focusRequester)
    // Actions are dispatched by their position in OptionId; earlier entries do nothing here.
    when (id.ordinal) {
        5 -> {
            controllerAction()
            bumpVersion(menuShown, menuVersion)
        }
        6 -> onAction?.invoke()
        7 -> recordControl?.onToggle?.invoke()
        8 -> favoriteToggle()
        9 -> timelineShown.value = SystemClock.elapsedRealtime()
        10 -> onOptions()
        11 -> openOptionsPanel(
            optionsPanelOpen, panelKind, panelNavigation, menuShown, menuVersion, ConfigResult.NONE
        )
    }
    // This log line runs for every id, including the leading OptionId entries that trigger no
    // action.
    DiagLog.log(LogLevel.KEY, "action chosen: ${id.name}")
}

fun selectOptionAt(
    rows: List<OptionRow>,
    choiceRows: List<OptionRow>,
    onTrack: PlayerActions,
    subtitleState: SubtitleUiState,
    onOnline: PlayerActions,
    onFileSelect: (Any?) -> Unit,
    audioTracks: List<TrackOption>,
    onAudio: (Any?) -> Unit,
    onSpeed: (Any?) -> Unit,
    onQuality: (Any?) -> Unit,
    focusRequester: FocusRequester,
    fileLauncher: ActivityResultLauncher<Array<String>>,
    pendingDialog: MutableState<OptionItem>,
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    rowIndex: Int,
    choiceIndex: Int
) {
    val row = rows.getOrNull(rowIndex) ?: return
    val id = row.id ?: return
    // Displayed rows and data rows are matched by id, not by position, because the two lists may
    // be ordered or filtered differently.
    val dataIndex = choiceRows.indexOfFirst { it.id == id }
    if (dataIndex >= 0) {
        applyOption(
            choiceRows, onTrack, subtitleState, onOnline, onFileSelect, audioTracks,
            onAudio, onSpeed, onQuality, fileLauncher, pendingDialog, dataIndex, choiceIndex, {}
        )
    }
    // The panel closes even when no data row matches the id, so a stale row never leaves the panel
    // open.
    dismissPanel(panelOpen, navigation, focusRequester)
}

fun applyOption(
    rows: List<OptionRow>,
    onTrack: PlayerActions,
    subtitleState: SubtitleUiState,
    onOnline: PlayerActions,
    onFileSelect: (Any?) -> Unit,
    audioTracks: List<TrackOption>,
    onAudio: (Any?) -> Unit,
    onSpeed: (Any?) -> Unit,
    onQuality: (Any?) -> Unit,
    fileLauncher: ActivityResultLauncher<Array<String>>,
    pendingDialog: MutableState<OptionItem>,
    rowIndex: Int,
    choiceIndex: Int,
    onLoad: () -> Unit
) {
    val row = rows.getOrNull(rowIndex) ?: return
    val choice = row.choices?.getOrNull(choiceIndex) ?: return
    if (!choice.enabled) return
    val key = choice.key
    when {
        key == "off" -> onTrack(null)
        key.startsWith("track:") -> {
            val index = key.substringAfter("track:").toInt()
            // An index outside the available subtitle tracks is ignored through getOrNull, and
            // onTrack is not called.
            subtitleState.available.getOrNull(index)?.let(onTrack)
        }
        key == "load" -> {
            // onLoad runs before the picker launches, so the caller reacts even if the launch
            // fails.
            onLoad()
            runCatching { fileLauncher.launch(arrayOf("*/*")) }
        }
        key == "online" -> {
            onOnline(null)
            onLoad()
        }
        key.startsWith("online:") -> {
            onOnline(key.substringAfter("online:"))
            onLoad()
        }
        key.startsWith("file:") -> {
            val index = key.substringAfter("file:").toInt()
            onFileSelect(index)
            onLoad()
        }
        key.startsWith("audio:") -> {
            audioTracks.getOrNull(key.substringAfter("audio:").toInt())?.let(onAudio)
        }
        key.startsWith("size:") -> {
            pendingDialog.value = OptionItem.sizes[key.substringAfter("size:").toInt()]
        }
        key.startsWith("speed:") -> onSpeed(PlaybackChoices.speedOptions[key.substringAfter("speed:").toInt()])
        key.startsWith("quality:") -> onQuality(PlaybackChoices.qualityOptions[key.substringAfter("quality:").toInt()])
    }
    // Only the key prefix is logged. For example, "track:2" logs "track", and a key with no colon
    // such as "off" logs whole. A disabled or missing choice returns earlier and logs nothing.
    DiagLog.log(LogLevel.KEY, "option chosen: ${key.substringBefore(':', key)}")
}

fun dismissPanel(
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    focusRequester: FocusRequester
) {
    panelOpen.value = false
    // Navigation is reset, so the next opening starts from the default position.
    navigation.value = OptionsNavigation()
    // FocusRequester throws when it is not attached to a composable, so a panel closing during
    // teardown cannot crash here.
    runCatching { focusRequester.requestFocus() }
}

fun dismissPanelForMode(
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    panelKind: MutableState<ConfigResult>,
    panelMode: MutableState<ReturnTarget?>,
    focusRequester: FocusRequester
) {
    panelOpen.value = false
    navigation.value = OptionsNavigation()
    // Where focus goes back to depends on the position of the panel kind in ConfigResult.
    panelMode.value = when (panelKind.value.ordinal) {
        1 -> SelectMode
        2 -> SelectOption
        3 -> SelectTab
        else -> null
    }
    // Focus is requested only when there is no return target. Otherwise the target named in
    // panelMode takes focus back.
    if (panelMode.value == null) runCatching { focusRequester.requestFocus() }
}

fun resolveActivePanel(
    isVod: Boolean,
    hasChannels: Boolean,
    optionsOpen: MutableState<Boolean>,
    actionsOpen: MutableState<Boolean>,
    timelineOpen: MutableState<Boolean>,
    topOpen: MutableState<Boolean>,
    bottomOpen: MutableState<Boolean>
): ConfigResult = when {
    optionsOpen.value -> ConfigResult.OPTIONS
    actionsOpen.value -> ConfigResult.ACTIONS
    isVod && hasChannels -> ConfigResult.CHANNELS
    timelineOpen.value -> ConfigResult.TIMELINE
    topOpen.value -> ConfigResult.TOP_CONTROLS
    bottomOpen.value -> ConfigResult.BOTTOM_CONTROLS
    else -> ConfigResult.NONE
}

fun isPanelOpen(open: MutableState<Boolean>): Boolean = open.value

fun openActionMenu(
    isVod: Boolean,
    navigation: MutableState<OptionsNavigation>,
    actionsOpen: MutableState<Boolean>
) {
    navigation.value = OptionsNavigation()
    actionsOpen.value = true
    DiagLog.log(LogLevel.KEY, "action menu opened vod=$isVod")
}

fun openOptionsPanel(
    optionsOpen: MutableState<Boolean>,
    panelKind: MutableState<ConfigResult>,
    navigation: MutableState<OptionsNavigation>,
    menuShown: MutableState<Boolean>,
    menuVersion: MutableState<Int>,
    kind: ConfigResult
) {
    // The kind is stored before the panel opens, so a close through dismissPanelForMode can pick
    // the matching return target.
    panelKind.value = kind
    navigation.value = OptionsNavigation()
    optionsOpen.value = true
    // Bumping the version signals a change even when the menu is already shown.
    bumpVersion(menuShown, menuVersion)
    DiagLog.log(LogLevel.KEY, "options panel opened from ${panelKind.value}")
}

fun handleOptionAction(
    rows: List<OptionRow>,
    navigation: MutableState<OptionsNavigation>,
    panelOpen: MutableState<Boolean>,
    panelKind: MutableState<ConfigResult>,
    panelMode: MutableState<ReturnTarget?>,
    focusRequester: FocusRequester,
    onTrack: PlayerActions,
    subtitleState: SubtitleUiState,
    onOnline: PlayerActions,
    onFileSelect: (Any?) -> Unit,
    audioTracks: List<TrackOption>,
    onAudio: (Any?) -> Unit,
    onSpeed: (Any?) -> Unit,
    onQuality: (Any?) -> Unit,
    fileLauncher: ActivityResultLauncher<Array<String>>,
    pendingDialog: MutableState<OptionItem>,
    key: RemoteKey
) {
    val transition = UiHelpers.computeFocusTarget(
        navigation.value, rows.size, ListItemFactory(20, rows), ListItemFactory(21, rows), key
    )
    navigation.value = transition.state
    when (val effect = transition.effect) {
        null -> Unit
        NoEffect -> dismissPanelForMode(
            panelOpen, navigation, panelKind, panelMode, focusRequester
        )
        is ActivateAction -> Unit
        is ChooseAction -> applyOption(
            rows, onTrack, subtitleState, onOnline, onFileSelect, audioTracks,
            onAudio, onSpeed, onQuality, fileLauncher, pendingDialog,
            effect.row, effect.choice, ListenerMarker(
                panelOpen, navigation, panelKind, panelMode, focusRequester, 1
            )
        )
    }
}

fun bumpVersion(shown: MutableState<Boolean>, version: MutableState<Int>) {
    shown.value = true
    // The counter changes on every call, so observers keyed on it fire even when shown was already
    // true.
    version.value++
}

@Composable
fun drawZapBanner(item: PickerItem, modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(12.dp)
            .background(
                color = AppColors.surface.copy(alpha = 0.92f),
                shape = RoundedCornerShape(AppColors.cornerRadius),
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The number is shown only when the item has one.
        item.number?.let {
            Text(
                text = "$it",
                modifier = Modifier.padding(end = 10.dp),
                color = AppColors.numberColor,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = item.name,
            modifier = Modifier
                .widthIn(max = 360.dp)
                .testTag("zap-banner"),
            color = AppColors.nameColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun drawOptionItem(
    item: OptionItem,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    // Focus is tracked locally, so the highlight follows D-pad focus rather than the selected
    // flag.
    val focused = remember { mutableStateOf(false) }
    val bgColor = if (focused.value) {
        MaterialTheme.colorScheme.primary
    } else {
        Color.White.copy(alpha = 0.15f)
    }
    val txtColor = if (focused.value) AppColors.selectedColor else Color.White
    // A selected item uses the smaller style and tighter padding.
    val style = if (selected) {
        MaterialTheme.typography.labelSmall
    } else {
        MaterialTheme.typography.labelMedium
    }
    Box(
        modifier = Modifier
            .onFocusChanged { focused.value = it.isFocused }
            .background(
                color = bgColor,
                shape = RoundedCornerShape(6.dp),
            )
            .clickable(onClick = onClick)
            .padding(
                horizontal = if (selected) 6.dp else 10.dp,
                vertical = if (selected) 4.dp else 6.dp,
            ),
    ) {
        Text(
            text = item.label,
            color = txtColor,
            fontWeight = FontWeight.Bold,
            style = style,
            maxLines = 1,
        )
    }
}

@Composable
fun drawPlaceholder(
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                imageVector = y5.d_2.A(),
                contentDescription = null,
                tint = Color.White.copy(alpha = 0.35f),
                modifier = Modifier.size(36.dp),
            )
            Text(
                text = stringResource(R.string.pick_channel_hint),
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
