package app.ui

import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.auth.StateValueSetter
import app.data.Channel
import app.player.OptionRow
import app.player.PlaybackPosition
import app.player.SubtitleUiState
import app.recording.ui.RecordControl
import app.stream.Option
import app.timer.ConfigResult
import app.timer.FrameAccumulator
import app.timer.OptionsNavigation
import app.timer.RemoteKey
import app.timer.ReturnTarget
import app.timer.SelectMode
import app.timer.SelectOption
import app.timer.SelectTab
import app.toggle.ToggleControl
import app.ui2.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*
 * The parts of the full-screen player (ShowControls) that it builds: its effects, its back, tap,
 * swipe and menu handlers (each runs the tree's functions of HomeScreenKt: handleOptionAction,
 * processPlayerAction, applyOption, selectOptionAt, runMenuAction, dismissPanel...) and its two bars.
 * Their arguments come in ShowControls' order.
 */

/** What a vertical swipe over the player changes: the channel or the volume (the drag handlers call it AdjustMode). */
enum class PlayerMode { CHANNEL, VOLUME }

/** Hides the controls 5 s after the last interaction (restarted on each). */
class AutoHideControlsEffect(val showControls: MutableState<Boolean>, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5_000)
        showControls.value = false
    }
}

/** Gives the player the keys as it opens: the tree's body, [ReleaseJob] (a failed request is let go). */
@Suppress("UNCHECKED_CAST")
fun InitialFocusEffect(focusRequester: FocusRequester, continuation: Any?) =
    ReleaseJob(b0.Cancellable(focusRequester), continuation as O4.Continuation<*>?) as suspend CoroutineScope.() -> Unit

/** Takes the keys back when the channel overlay closes: the tree's body, [ConditionalReleaseJob]. */
@Suppress("UNCHECKED_CAST")
fun RefocusEffect(overlayOpen: Boolean, focusRequester: FocusRequester, continuation: Any?) =
    ConditionalReleaseJob(overlayOpen, b0.Cancellable(focusRequester), continuation as O4.Continuation<*>?) as suspend CoroutineScope.() -> Unit

/** The player screen's disposal: nothing of its own is held past it (the player is the view model's). */
object PlayerScreenEffects {
    val releaseOnDispose: DisposableEffectScope.() -> DisposableEffectResult = { onDispose { } }
}

/** The subtitle file picker's result (kind 1): the picked file is loaded as the subtitles. */
class SubtitleFileResult(val kind: Int, val onPicked: PlayerActions) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) onPicked(uri)
    }
}

/** Moves the keys to the bar that [target] names (a few tries, 40 ms apart): the top bar, the bottom bar or the timeline. */
class FocusTargetEffect(
    val topBar: FocusRequester,
    val bottomBar: FocusRequester,
    val timeline: FocusRequester,
    val target: MutableState<ReturnTarget?>,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    // The tree's focus retry: the bottom bar for SelectOption, the timeline for SelectMode, else the top bar.
    override suspend fun invoke(scope: CoroutineScope) = RetryLoadCoroutine(bottomBar, timeline, topBar, target)
}

/** Once the controls hide, no bar counts as focused: the tree's body, [ResetFlagsLambda]. */
@Suppress("UNCHECKED_CAST")
fun ResetFocusOnHideEffect(
    showControls: MutableState<Boolean>,
    topBar: MutableState<Boolean>,
    timeline: MutableState<Boolean>,
    bottomBar: MutableState<Boolean>,
    continuation: Any?,
) = ResetFlagsLambda(showControls, topBar, timeline, bottomBar, continuation as O4.d_2<*>?) as suspend CoroutineScope.() -> Unit

/** Back in the options panel: out of a row's choices, else the panel closes (handleOptionAction). */
class OptionsBackPress(
    val onTrack: PlayerActions,
    val onOnline: PlayerActions,
    val navigation: MutableState<OptionsNavigation>,
    val panelOpen: MutableState<Boolean>,
    val panelKind: MutableState<ConfigResult>,
    val returnTarget: MutableState<ReturnTarget?>,
    val screenSize: MutableState<ResizeMode>,
    val rows: List<OptionRow>,
    val onFileSelect: (Any?) -> Unit,
    val onAudio: (Any?) -> Unit,
    val onSpeed: (Any?) -> Unit,
    val onQuality: (Any?) -> Unit,
    val focusRequester: FocusRequester,
    val fileLauncher: ActivityResultLauncher<Array<String>>,
    val audioTracks: List<Option>,
    val subtitleState: SubtitleUiState,
) : () -> Unit {
    override fun invoke() = handleOptionAction(
        rows, navigation, panelOpen, panelKind, returnTarget, focusRequester, onTrack, subtitleState, onOnline,
        onFileSelect, audioTracks, onAudio, onSpeed, onQuality, fileLauncher, screenSize, RemoteKey.BACK,
    )
}

/** Back in the action menu: out of a row's choices, else the menu closes (processPlayerAction). */
class ActionsBackPress(
    val rows: List<OptionRow>,
    val navigation: MutableState<OptionsNavigation>,
    val panelOpen: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val playPause: ControllerToggle,
    val onGuide: (() -> Unit)?,
    val recordControl: RecordControl?,
    val favoriteToggle: FavoriteAction,
    val onChannelList: () -> Unit,
    val showControls: MutableState<Boolean>,
    val interactionCount: MutableState<Int>,
    val infoShownAt: MutableState<Long?>,
    val isVod: Boolean,
    val overlayOpen: Boolean,
    val optionsOpen: MutableState<Boolean>,
    val timelineFocused: MutableState<Boolean>,
    val topBarFocused: MutableState<Boolean>,
    val bottomBarFocused: MutableState<Boolean>,
    val panelKind: MutableState<ConfigResult>,
    val optionsNavigation: MutableState<OptionsNavigation>,
    val optionRows: List<OptionRow>,
    val onTrack: PlayerActions,
    val subtitleState: SubtitleUiState,
    val onOnline: PlayerActions,
    val onFileSelect: (Any?) -> Unit,
    val audioTracks: List<Option>,
    val onAudio: (Any?) -> Unit,
    val onSpeed: (Any?) -> Unit,
    val onQuality: (Any?) -> Unit,
    val returnTarget: MutableState<ReturnTarget?>,
    val fileLauncher: ActivityResultLauncher<Array<String>>,
    val screenSize: MutableState<ResizeMode>,
) : () -> Unit {
    override fun invoke() = processPlayerAction(
        rows, navigation, panelOpen, focusRequester, playPause, onGuide, recordControl, favoriteToggle, onChannelList,
        showControls, interactionCount, infoShownAt, isVod, overlayOpen, optionsOpen, panelKind, optionsNavigation,
        optionRows, onTrack, subtitleState, onOnline, onFileSelect, audioTracks, onAudio, onSpeed, onQuality,
        fileLauncher, screenSize, RemoteKey.BACK,
    )
}

/** Hides the channel info 6 s after it showed: the tree's body, [ClearAfterDelayCoroutine]. */
@Suppress("UNUSED_PARAMETER")
fun EpgTimeoutEffect(shownAt: MutableState<Long?>, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { ClearAfterDelayCoroutine(shownAt).run(this) }

/** Picture-in-picture closes an open action menu through [dismissPanel] (the tree's body). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun PipMenuEffect(isPip: Boolean, menuOpen: MutableState<Boolean>, navigation: MutableState<OptionsNavigation>, focusRequester: FocusRequester, continuation: Any?) =
    ConditionalSaveCoroutine(isPip, menuOpen, navigation, focusRequester, continuation as kotlin.coroutines.Continuation<*>?) as suspend CoroutineScope.() -> Unit

/**
 * A vertical swipe over the player (while the channel overlay is closed), through the tree's drag handlers:
 * [VolumeSwipeHandler] picks the mode where it starts (the right half: the volume), [VolumeChangeHandler]
 * turns it into volume steps (a step per [FrameAccumulator] step of the player's height) or adds it to the
 * channel offset ([dragOffset]), and [DragResetAction] zaps once the offset passes [threshold]: the next
 * channel (up) or the previous (down).
 */
class PlayerGestureHandler(
    val overlayOpen: Boolean,
    val accumulator: FrameAccumulator,
    val dragOffset: MutableState<Float>,
    val mode: MutableState<PlayerMode>,
    val showControls: MutableState<Boolean>,
    val interactionCount: MutableState<Int>,
    val threshold: Dp,
    val onPrevious: ZapStepAction,
    val onNext: ZapStepAction,
    val audioManager: AudioManager?,
    val continuation: Any?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        if (overlayOpen) return
        val x = mutableStateOf(0f)
        val y = mutableStateOf(0f)
        scope.detectVerticalDragGestures(
            onDragStart = volumeSwipeHandler(accumulator, scope.size.width / 2f, dragOffset, mode, x, y),
            onDragEnd = dragResetAction(with(scope) { threshold.toPx() }, onNext, onPrevious, accumulator, mode, dragOffset),
            onVerticalDrag = volumeChangeHandler(audioManager, accumulator, scope.size.height.toFloat(), mode, dragOffset),
        )
    }
}

/** A click on the player (kind 6): the controls show again. */
class ShowControlsTap(val showControls: MutableState<Boolean>, val interactionCount: MutableState<Int>, val kind: Int) : () -> Unit {
    override fun invoke() = bumpVersion(showControls, interactionCount)
}

/**
 * Taps on a touch screen: a tap shows or hides the controls, a long press opens the action menu
 * (not in picture-in-picture, over the channel overlay or while a menu is open).
 */
class TapGestureHandler(
    val overlayOpen: Boolean,
    val isPip: Boolean,
    val actionsOpen: MutableState<Boolean>,
    val optionsOpen: MutableState<Boolean>,
    val isVod: Boolean,
    val actionNavigation: MutableState<OptionsNavigation>,
    val focusRequester: FocusRequester,
    val showControls: MutableState<Boolean>,
    val interactionCount: MutableState<Int>,
    val continuation: Any?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        if (overlayOpen || isPip) return
        scope.detectTapGestures(
            onLongPress = {
                if (!actionsOpen.value && !optionsOpen.value) openActionMenu(isVod, actionNavigation, actionsOpen)
            },
        ) {
            if (showControls.value) showControls.value = false else bumpVersion(showControls, interactionCount)
        }
    }
}

/** A tap on a row of the options panel: its choices open at the selected one (a row without choices does nothing). */
class OptionSelected(
    val onTrack: PlayerActions,
    val onOnline: PlayerActions,
    val navigation: MutableState<OptionsNavigation>,
    val panelOpen: MutableState<Boolean>,
    val panelKind: MutableState<ConfigResult>,
    val returnTarget: MutableState<ReturnTarget?>,
    val screenSize: MutableState<ResizeMode>,
    val rows: List<OptionRow>,
    val onFileSelect: (Any?) -> Unit,
    val onAudio: (Any?) -> Unit,
    val onSpeed: (Any?) -> Unit,
    val onQuality: (Any?) -> Unit,
    val focusRequester: FocusRequester,
    val fileLauncher: ActivityResultLauncher<Array<String>>,
    val audioTracks: List<Option>,
    val subtitleState: SubtitleUiState,
) : (Int) -> Unit {
    override fun invoke(row: Int) {
        val choices = rows.getOrNull(row)?.choices ?: return
        navigation.value = if (choices.isEmpty()) OptionsNavigation(0, row, 0) else OptionsNavigation(1, row, rows[row].selectedIndex)
    }
}

/**
 * A tap on a choice of the options panel, as ShowControls builds it: the tree's [ScreenLambda2] (it applies the choice,
 * then the panel goes back to its rows at that row), its states and actions handed on under the types it declares.
 */
@Suppress("UNCHECKED_CAST")
fun OptionsDismissed(
    onTrack: PlayerActions, onOnline: PlayerActions, panelOpen: MutableState<Boolean>, navigation: MutableState<OptionsNavigation>,
    panelKind: MutableState<ConfigResult>, returnTarget: MutableState<ReturnTarget?>, screenSize: MutableState<ResizeMode>,
    rows: List<OptionRow>, onFileSelect: (Any?) -> Unit, onAudio: (Any?) -> Unit, onSpeed: (Any?) -> Unit,
    onQuality: (Any?) -> Unit, focusRequester: FocusRequester, fileLauncher: ActivityResultLauncher<Array<String>>,
    audioTracks: List<Option>, subtitleState: SubtitleUiState,
): (Int, Int) -> Unit = ScreenLambda2(
    onTrack, onOnline, panelOpen as MutableState<Int?>, navigation as MutableState<Any?>, panelKind as MutableState<Boolean?>,
    returnTarget as MutableState<android.view.View?>, screenSize as MutableState<Boolean?>, optionList(rows), onFileSelect,
    onAudio, onSpeed, onQuality, focusRequester, fileLauncher as e.g_2, audioTracks, subtitleState,
)

/** A tap on a row of the action menu: its action runs (runMenuAction); a row with choices opens them. */
class ActionSelected(
    val rows: List<OptionRow>,
    val navigation: MutableState<OptionsNavigation>,
    val playPause: ControllerToggle,
    val onGuide: (() -> Unit)?,
    val recordControl: RecordControl?,
    val favoriteToggle: FavoriteAction,
    val onChannelList: () -> Unit,
    val panelOpen: MutableState<Boolean>,
    val focusRequester: FocusRequester,
    val showControls: MutableState<Boolean>,
    val interactionCount: MutableState<Int>,
    val infoShownAt: MutableState<Long?>,
    val isVod: Boolean,
    val overlayOpen: Boolean,
    val optionsOpen: MutableState<Boolean>,
    val timelineFocused: MutableState<Boolean>,
    val topBarFocused: MutableState<Boolean>,
    val bottomBarFocused: MutableState<Boolean>,
    val panelKind: MutableState<ConfigResult>,
    val optionsNavigation: MutableState<OptionsNavigation>,
) : (Int) -> Unit {
    override fun invoke(row: Int) {
        val item = rows.getOrNull(row) ?: return
        if (item.choices.isNotEmpty()) {
            navigation.value = OptionsNavigation(1, row, item.selectedIndex)
            return
        }
        runMenuAction(
            playPause, onGuide, recordControl, favoriteToggle, onChannelList, panelOpen, navigation, focusRequester,
            showControls, interactionCount, infoShownAt, isVod, overlayOpen, optionsOpen, panelKind, optionsNavigation, item.id,
        )
    }
}

/** A tap on a choice of the action menu's subtitle or audio row: it applies (selectOptionAt), and the menu closes. */
class ActionsDismissed(
    val rows: List<OptionRow>,
    val optionRows: List<OptionRow>,
    val onTrack: PlayerActions,
    val subtitleState: SubtitleUiState,
    val onOnline: PlayerActions,
    val onFileSelect: (Any?) -> Unit,
    val audioTracks: List<Option>,
    val onAudio: (Any?) -> Unit,
    val onSpeed: (Any?) -> Unit,
    val onQuality: (Any?) -> Unit,
    val optionsOpen: MutableState<Boolean>,
    val optionsNavigation: MutableState<OptionsNavigation>,
    val panelKind: MutableState<ConfigResult>,
    val returnTarget: MutableState<ReturnTarget?>,
    val focusRequester: FocusRequester,
    val fileLauncher: ActivityResultLauncher<Array<String>>,
    val screenSize: MutableState<ResizeMode>,
    val panelOpen: MutableState<Boolean>,
    val navigation: MutableState<OptionsNavigation>,
) : (Int, Int) -> Unit {
    override fun invoke(row: Int, choice: Int) = selectOptionAt(
        rows, optionRows, onTrack, subtitleState, onOnline, onFileSelect, audioTracks, onAudio, onSpeed, onQuality,
        focusRequester, fileLauncher, screenSize, panelOpen, navigation, row, choice,
    )
}

/** The options rows' counts for the key navigation: 18 and 20 a row's choices, 19 and 21 its selected choice. */
class ListItemFactory(val kind: Int, val rows: List<OptionRow>) : (Int) -> Int {
    override fun invoke(row: Int): Int = when (kind) {
        18, 20 -> rows.getOrNull(row)?.choices?.size ?: 0
        else -> rows.getOrNull(row)?.selectedIndex ?: 0
    }
}

/** After a choice in the options panel (kind 1): the panel closes and focus goes back where it came from. */
@Suppress("UNCHECKED_CAST")
class ListenerMarker(
    val panelOpen: MutableState<*>,
    val navigation: MutableState<*>,
    val panelKind: MutableState<*>,
    val returnTarget: MutableState<*>,
    val focusRequester: FocusRequester,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = dismissPanelForMode(
        panelOpen as MutableState<Boolean>, navigation as MutableState<OptionsNavigation>,
        panelKind as MutableState<ConfigResult>, returnTarget as MutableState<ReturnTarget?>, focusRequester,
    )
}

/**
 * The player's top bar, in ShowControls' AnimatedVisibility: the tree's AccountPanelContent, its sixteen arguments in
 * this order: close, the channel's name, play/pause, the favourite ([showFavorite]), the download (while [windowed]), the
 * screen size (round its modes), record, the channel info and picture-in-picture; each shows the controls again.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AnimatedVisibilityScope.TopControls(
    focused: MutableState<Boolean>,
    onClose: () -> Unit,
    focusRequester: FocusRequester,
    playPause: ControllerToggle,
    channel: Channel?,
    showFavorite: Boolean,
    isFavorite: Boolean,
    onFavorite: FavoriteAction,
    windowed: Boolean,
    onExternal: DownloadNowPlayingAction,
    screenSize: MutableState<ResizeMode>,
    recordControl: RecordControl?,
    onInfo: (() -> Unit)?,
    showControls: MutableState<Boolean>,
    interactionCount: MutableState<Int>,
    position: PlaybackPosition,
) = AccountPanelContent(
    focused, onClose, focusRequester, playPause, channel, showFavorite, isFavorite, onFavorite, windowed, onExternal,
    screenSize as MutableState<Any?>, recordControl?.let { ToggleControl(it.active != null, it.onToggle) }, onInfo,
    showControls as MutableState<Any?>, interactionCount as MutableState<Any?>, position,
)(this)

/**
 * The player's bottom bar, in ShowControls' AnimatedVisibility: the tree's AnimatedVisibilityContent, the expanded bar
 * (HomeScreen's drawWatchProgress: the title's seek bar, play/pause, the subtitle button) in full screen, else the
 * compact one (HomeScreenKt's PlayerLayout: the subtitle button and the options).
 */
@Composable
fun AnimatedVisibilityScope.BottomControls(
    windowed: Boolean,
    position: PlaybackPosition,
    onSeekTo: PlayerActions,
    subtitleState: SubtitleUiState,
    onTrack: PlayerActions,
    onOnline: PlayerActions,
    onSubtitleFile: PlayerActions,
    onSubtitleDelay: (Any?) -> Unit,
    playPause: ControllerToggle,
    focusRequester: FocusRequester,
    timelineFocus: FocusRequester,
    fullscreen: Boolean,
    overlayOpen: Boolean,
    showControls: MutableState<Boolean>,
    interactionCount: MutableState<Int>,
    timelineFocused: MutableState<Boolean>,
    focused: MutableState<Boolean>,
    optionsOpen: MutableState<Boolean>,
    actionsOpen: MutableState<Boolean>,
    topBarFocused: MutableState<Boolean>,
    panelKind: MutableState<ConfigResult>,
    optionsNavigation: MutableState<OptionsNavigation>,
) = AnimatedVisibilityContent(
    windowed, position, { onSeekTo(it) }, subtitleState, { onTrack(it) }, { onOnline(it) }, { onSubtitleFile(it) },
    onSubtitleDelay, playPause, focusRequester, timelineFocus, fullscreen, overlayOpen, showControls, interactionCount,
    timelineFocused, focused, optionsOpen, actionsOpen, topBarFocused, panelKind, optionsNavigation,
)(this)

/**
 * A bar button's action with its value, then the controls shown again: the tree's ValueChangeHandler, whose [kind] tells
 * the value (0, 3, 7 a position or delay, 1, 4 a track, 2, 5 a language, 6 a file), under AnimatedVisibilityContent's name.
 */
@Suppress("UNCHECKED_CAST")
fun StateCallback(action: (Any?) -> Unit, showControls: MutableState<Boolean>, interactionCount: MutableState<Int>, kind: Int) =
    ValueChangeHandler(action, showControls as MutableState<Any?>, interactionCount as MutableState<Any?>, kind)

/** A bar button's action without a value, after the controls are shown again. */
class Finalizer(val action: () -> Unit, val showControls: MutableState<Boolean>, val interactionCount: MutableState<Int>, val kind: Int) : () -> Unit {
    override fun invoke() {
        bumpVersion(showControls, interactionCount)
        action()
    }
}
