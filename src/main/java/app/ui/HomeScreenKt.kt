/*
 * Builds a media player's control screen and its home screen, and provides the functions that
 * start, switch and stop playback. ShowControls turns subtitle, audio, screen-size, quality and
 * speed state into OptionRow lists for an options menu and an action menu. It routes remote keys,
 * back presses, swipes and taps into MutableState flags that its bars, menus and handlers share.
 * processPlayerAction, handleOptionAction, selectOptionAt and applyOption move through those rows
 * and pass a chosen key such as "audio:1" to the matching callback. HomeScreen obtains six view
 * models and keeps remembered state for plan, category, channels, cast and zapping; it then
 * composes the full player layer and returns early, or lays out a drawer column or a side-menu
 * row. The play functions at the end share a pending-action state through runWhenReady, which
 * stores a play for later while isPlayerReady is true.
 */
@file:JvmName("HomeScreenKt")
@file:JvmMultifileClass
// The compiled form of HomeScreen builds its Box, Row and Column nodes through the runtime's published internals.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import android.content.Context
import android.media.AudioManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.media3.exoplayer.ExoPlayer
import app.R
import app.data.Channel
import app.playlist2.NowNextProgramme
import app.stream.TrackOption
import app.pip.PipMode
import app.player.ActionLabels
import app.player.ActionMenuState
import app.player.OptionChoice
import app.player.OptionId
import app.player.OptionRow
import app.player.OptionStrings
import app.player.PlaybackPosition
import app.player.PlayerState
import app.player.SubtitleUiState
import app.player.menu.ActionMode
import app.player.menu.FocusTarget
import app.timer.FrameAccumulator
import app.player.menu.MenuNavigation
import app.player.qualityLabel
import app.player.qualityOptions
import app.player.speedLabel
import app.player.speedOptions
import app.recording.ui.RecordControl
import app.ui.common.OptionsMenu
import app.ui.common.isTvDevice
import app.ui.common.onlineSubtitleLanguages
import app.ui.epg.ProgrammeGuideOverlay
import app.ui.format.offsetLabel
import app.ui.format.optionalOffsetLabel
import app.ui.video.PlayerSurface
import java.util.Locale
import kotlin.math.abs
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import math.computeFocusTarget
import app.math.UiHelpers
import app.player.PlaybackChoices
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
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Switch
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.RectangleShape
import app.components.AppButton
import app.components.AppIconButton
import app.math.SearchScreen as PlayerItemRow
import app.media2.MultiTypeHolder
import app.player.ErrorStatus
import app.player.Loading
import app.player.PlayerItem
import app.player.Recovering
import app.style.color
import app.ui2.AvatarImage
import actions.BoundAction
import actions.TripleBoundAction
import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import cast.CastDialogs
import app.recording.ActiveRecording
import categories.CategoryTrees
import app.series.ChannelViewModel as ContentViewModel
import eu.talmevio.iptv.TalmevioApplication
import events.AppEvents
import events.StatusMessage
import app.viewmodel.ViewModelFactory
import initial.InitialValue
import input.KeyRepeatTracker
import app.data.RadioCountryEntity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.CompositionLocal
import model.SettingsRules
import app.search.MovieListViewModel
import app.search.SearchViewModel
import navrail.SideMenu
import parental.PinGuard
import app.pin.gate.PinGate
import platform.PlatformInfo
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import app.auth2.AppDataStore as StreamApiClient
import app.auth2.WatchState
import app.media2.DataHolder2
import app.playlist2.PlaylistRepository
import setters.StateSetter
import app.pin.prompt.PinPromptHost
import app.ui.theme.LocalRowScale
import app.ui.components.CategoryItem
import topbar.CompactTopBar
import app.watch2.WatchViewModel
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventPass
import app.data.ChannelProgress
import app.data.RadioStationEntity
import app.playlist2.NowNextPair
import app.keypad.DataSource
import app.player.PlayerViewModel
import app.radio.BrowseUiState
import app.radio.RadioViewModel
import app.auth2.Playing
import app.auth2.SessionState
import app.stream.ContentType
import androidx.compose.foundation.layout.BoxWithConstraints
import app.subtitle.SubtitleContext
import app.theme.AppDimens
import app.functions2.ColorConstants
import app.functions2.playerBackground
import app.timer.ZapThrottle
import app.vod.VodViewModel
import app.subtitle.ContentContainer
import androidx.compose.foundation.layout.LayoutWeightElement
import app.watch.WatchTarget
import java.io.File
import androidx.compose.runtime.saveable.Saver
import app.ui.ResizeMode
import app.ui.PlaybackItem
import app.ui.NumberedChannel
import app.ui.PlayerScreenContent4
import app.ui.FavoriteAction
import app.ui.ControllerToggle
import app.ui.ZapStepAction
import app.ui.ZapEntry
import app.ui.KeyHandler
import app.ui.ResizeMode as ScreenSizeMode
import app.ui.FavoriteAction as FavoriteToggleAction
import app.ui.ControllerToggle as PlayerControllerAction
import app.ui.ZapStepAction as SeekCallback
import app.ui.ZapEntry as PickerItem
import app.ui.setPlayerBindings as PlayerLayer
import app.ui.KeyHandler as PlayerKeyHandler
import app.ui.NumberedChannel as SessionRow
import app.ui.PlaybackItem as SelectedVod
import app.ui.ResizeMode as PlayerSettings
import app.ui.PlayerScreenContent4 as PlayerScreenContent
import app.timer.start
import app.timer.process
import app.ui.isPanelOpen as readFlag
import app.ui.DownloadNowPlayingAction
import L.Z
import L.w
import L.P
import L.k0
import L.g
import L.m
import L.a0
import L.x
import L.C
import L.B
import L.F
import L.o
import L.n0
import L.v
import L.c0
import L.t
import cast.CastTarget
import factory.InitializerFactory
import input.ZapTimer
import model.OptionEntry
import pin.PinHolder
import player.PlayerController
import player.PlayerStatus
import player.PlayerSurfaceState
import player.TrackInfo
import playlist.CategoryData
import playlist.PlaylistVm
import registry.RegistryHolder
import remote.RemoteDevice
import repository.EpgEntry
import repository.EpgWindow
import session.RegistrySession
import stream.BookmarkRepository
import stream.ChannelInfo
import stream.LiveStreamState
import stream.StreamState
import app.ui.ContentViewModel as PinVm
import app.ui.ItemProviderFactory as PinVmCreator
import app.ui.ProviderFactory as StreamVmCreator
import app.ui.PlaybackItem as SelectedItem
import app.ui.ResizeMode as VideoScaleMode
import app.ui.ChannelInfoAction as PlayerInfoAction
import app.ui.components.CategoryItem as CategoryNode
import app.ui.buildSections as buildCategories
import app.ui.drawZapBanner as DrawZapBanner
import app.ui.HomeSection
import app.ui.ProviderFactory
import app.ui.ItemProviderFactory
import app.ui.ChannelInfoAction
import app.ui.HomeScreenContent
import app.ui.buildSections
import L.d
import sync.SyncEffect
import theme.ThemeLocals

/**
 * Player screen with its video surface, top and bottom control bars, the option menu
 * (subtitles, audio, screen size, quality, speed) and the action menu.
 */
@Composable
fun ShowControls(
    player: ExoPlayer,
    playerState: PlayerState,
    channel: Channel?,
    playbackState: ScreenSizeMode,
    controlsVisible: Boolean,
    isLive: Boolean,
    onFavoriteToggle: FavoriteToggleAction,
    onActionHandled: () -> Unit,
    onLoadChannelSubtitle: PlayerControllerAction,
    onUserAction: SeekCallback,
    onHideControls: SeekCallback,
    pendingChannel: PickerItem?,
    isRecording: Boolean,
    onStartRecording: PlayerControllerAction,
    onStopRecording: PlayerActions,
    isFullscreen: Boolean,
    playbackPosition: PlaybackPosition,
    onZap: PlayerActions,
    onChannelInfo: PlayerActions,
    subtitleState: SubtitleUiState,
    onChannelSelected: PlayerActions,
    onEpgSelected: PlayerActions,
    onGuidePastScroll: (Any?) -> Unit,
    onBrowseOnDemand: PlayerActions,
    onLoadMoreChannels: (Any?) -> Unit,
    onOpenSettings: DownloadNowPlayingAction,
    content: List<TrackOption>,
    onStop: (Any?) -> Unit,
    lastPlaybackState: Float,
    onApplySubtitleOffset: (Any?) -> Unit,
    playerHeight: Int?,
    onApplyQuality: (Any?) -> Unit,
    onApplySpeed: (RemoteKey) -> Boolean,
    hasVideoContent: Boolean,
    seekable: Boolean,
    onRecommend: () -> Unit,
    onOpenDownloads: () -> Unit,
    playerLayer: @Composable () -> Unit,
    onFetchChannelSubtitles: (() -> Unit)?,
    mediaRouterState: RecordControl?,
    onSeekToLive: (() -> Unit)?,
    upsert: NowNextProgramme?,
    activeLayerIndex: Int?
) {
    // A local copy of the caller's screen size that the option handlers can overwrite. remember is
    // keyed on playbackState, so when the caller passes a different mode the local choice is
    // dropped and replaced by it.
    val screenSize = remember(playbackState) { mutableStateOf(playbackState) }
    // Holds the volume level that a swipe works on. It is kept across recompositions and handed to
    // PlayerGestureHandler together with audioManager and frameAccumulator.
    val gestureVolume = remember { mutableStateOf(0.0f) }
    // Distance a drag has to cover before it counts as a swipe gesture
    val swipeThreshold = with(LocalDensity.current) { 64.toDp() }
    // Starts as PlayerMode.CHANNEL and is handed only to PlayerGestureHandler, which owns any
    // later change.
    val playerMode = remember { mutableStateOf(PlayerMode.CHANNEL) }
    // One accumulator per screen, created on the first composition and reused while the screen
    // stays composed.
    val frameAccumulator = remember { FrameAccumulator() }
    // The as? cast yields null instead of throwing when the service is not an AudioManager. That
    // null reaches PlayerGestureHandler unchanged.
    val audioManager = LocalContext.current.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    // The controls start shown. Any handler that writes false hides both bars until a tap, key or
    // action writes true again.
    val showControls = remember { mutableStateOf(true) }
    // Bumped on every user interaction so the auto-hide timer restarts
    val interactionCount = remember { mutableStateOf(0) }
    // Keying the effect on interactionCount.value cancels the running coroutine and starts it
    // again after each bump. The remembered AutoHideControlsEffect object is created once and
    // holds showControls, the flag that both bars read.
    LaunchedEffect(interactionCount.value, remember { AutoHideControlsEffect(showControls, null) })

    // The root Box requests focus through this requester. The panel dismiss functions below also
    // return focus here after a menu closes.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when ShowControls enters composition.
    LaunchedEffect(Unit, remember { InitialFocusEffect(focusRequester, null) })
    // remember is keyed on seekable as well as the effect, so a change of seekable builds a new
    // RefocusEffect carrying the new value and restarts it.
    LaunchedEffect(seekable, remember(seekable) { RefocusEffect(seekable, focusRequester, null) })
    // Keyed on Unit, the disposal part runs only when ShowControls leaves composition, not on
    // recomposition.
    DisposableEffect(Unit, PlayerScreenEffects.releaseOnDispose)

    // Read on every pass. While picture-in-picture is active, the top bar, bottom bar, player
    // layer, zap banner and all menus are kept hidden.
    val isPip = PipMode.isActive()

    // Focus targets for the top bar, the bottom bar and the progress area. FocusTargetEffect
    // receives all three and is restarted whenever focusTarget changes.
    val bottomBarFocus = remember { FocusRequester() }
    val topBarFocus = remember { FocusRequester() }
    val progressFocus = remember { FocusRequester() }
    // Focus flags written by the bars. They are read by PlayerKeyHandler and the back handlers,
    // and are passed with seekInProgress to ResetFocusOnHideEffect, which reruns when showControls
    // changes.
    val topBarFocused = remember { mutableStateOf(false) }
    val bottomBarFocused = remember { mutableStateOf(false) }
    val seekInProgress = remember { mutableStateOf(false) }
    // Visibility and cursor of the options menu. The dismiss functions reset the cursor to a fresh
    // default object, so no earlier selection survives a reopen.
    val optionsMenuVisible = remember { mutableStateOf(false) }
    val optionsNavigation = remember { mutableStateOf(MenuNavigation()) }
    // Null means no pending focus move. Writing a FocusTarget here restarts FocusTargetEffect.
    val focusTarget = remember { mutableStateOf<FocusTarget?>(null) }
    // Visibility and cursor of the action menu, kept separate from the options menu's pair so both
    // can remember their own state.
    val actionMode = remember { mutableStateOf(ActionMode.NONE) }
    val actionMenuVisible = remember { mutableStateOf(false) }
    val actionNavigation = remember { mutableStateOf(MenuNavigation()) }
    // A non-null value shows ProgrammeGuideOverlay and hides the top bar. EpgTimeoutEffect
    // restarts for each new value.
    val epgTime = remember { mutableStateOf<Long?>(null) }
    // The same mutable set is kept across recompositions, so key state that PlayerKeyHandler
    // records survives them.
    val pressedKeys = remember { LinkedHashSet<Key>() }

    // Used below to build the subtitle file launcher and menu strings.
    val context = LocalContext.current
    // OptionStrings takes its labels by position. Reordering these resources shifts every label,
    // such as off or loadFile, onto the wrong option.
    val optionStrings = OptionStrings(
        stringResource(R.string.option_subtitles),
        stringResource(R.string.option_audio_track),
        stringResource(R.string.option_screen_size),
        stringResource(R.string.option_quality),
        stringResource(R.string.option_playback_speed),
        stringResource(R.string.option_off),
        stringResource(R.string.option_load_subtitle_file),
        stringResource(R.string.option_get_online_subtitles),
        stringResource(R.string.subtitle_online_needs_account),
        stringResource(R.string.option_on),
        stringResource(R.string.option_default_audio),
        stringResource(R.string.option_automatic),
        stringResource(R.string.option_online_prefix),
        stringResource(R.string.option_subtitle_search),
    )

    // When optionalOffsetLabel returns null for the stored offset, the label is built from
    // effectiveOffset() instead.
    val subtitleOffsetLabel = optionalOffsetLabel(subtitleState.offset)
        ?: offsetLabel(subtitleState.effectiveOffset())

    // Each label is lowercased and its first letter raised. For example, a label "FILL_SCREEN"
    // becomes "Fill_screen".
    val screenSizeLabels = ScreenSizeMode.entries.map { mode ->
        mode.label.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
    }
    // The ordinal is used both as the highlighted index and as the number in the "size:<index>"
    // choice keys built below.
    val screenSizeIndex = screenSize.value.ordinal

    // optionRows is rebuilt on every recomposition from the current parameters. Both menus and
    // every handler receive this same list.
    val optionRows = buildList<OptionRow> {
        // --- Subtitle option ---
        val onlineAvailable = subtitleState.onlineAvailable
        // The subtitle row appears when fullscreen, when any track exists, or when online
        // subtitles are available. A windowed player with no tracks gets no subtitle row.
        if (isFullscreen || subtitleState.tracks.isNotEmpty() || onlineAvailable) {
            // The choice order fixes the index maths below: "off" first, then text tracks, then
            // files, then load, online and language entries.
            val choices = buildList<OptionChoice> {
                // "off" always sits at index 0, which is why a selected text track's position is
                // shifted by one further down.
                add(OptionChoice("off", optionStrings.off, null, true))
                for (track in subtitleState.textTracks()) {
                    // The key carries the track id. applyOption later parses the number after
                    // "track:" and looks it up in subtitleState.available.
                    add(OptionChoice("track:" + track.id, track.label))
                }
                // File keys use the file's position in subtitleState.files, not its name. The name
                // is only the visible label.
                subtitleState.files.forEachIndexed { index, file ->
                    add(OptionChoice("file:" + index, file.name))
                }
                // Loading a file is offered only in fullscreen. applyOption starts
                // subtitleFileLauncher for this key.
                if (isFullscreen) {
                    add(OptionChoice("load", optionStrings.loadFile, null, true))
                }
                if (isFullscreen) {
                    // In fullscreen the online entry is always listed. Without online access it is
                    // disabled and carries the needs-account hint, and applyOption ignores
                    // disabled choices.
                    add(
                        if (onlineAvailable) {
                            OptionChoice("online", optionStrings.getOnline, null, true)
                        } else {
                            OptionChoice("online", optionStrings.getOnline, optionStrings.onlineNeedsAccount, false)
                        }
                    )
                }
                // At most the first six languages of onlineSubtitleLanguages are offered. For
                // example, code "en" yields key "online:en", and applyOption passes "en" to
                // onOnline.
                if (isFullscreen && onlineAvailable) {
                    for ((code, name) in onlineSubtitleLanguages.take(6)) {
                        add(OptionChoice("online:$code", "${optionStrings.subtitleSearch}$name"))
                    }
                }
            }
            // The current selection is read once so that the index and the label below agree.
            val selectedTrack = subtitleState.selectedTrack
            val onlineSubtitle = subtitleState.onlineSubtitle
            val selectedFileName = subtitleState.selectedFileName
            // Priority is file, then online, then track, then off. For example, when
            // selectedFileName is set but no "file:" choice has that label, indexOfFirst gives -1
            // and coerceAtLeast(0) highlights "off".
            val selectedIndex = when {
                selectedFileName != null -> choices.indexOfFirst {
                    it.key.startsWith("file:") && it.label == selectedFileName
                }.coerceAtLeast(0)
                // The generic "online" entry is highlighted for any online subtitle, whatever
                // language it came from.
                onlineSubtitle != null -> choices.indexOfFirst { it.key == "online" }.coerceAtLeast(0)
                // The position among textTracks() plus one skips "off". If the selected track is
                // the second text track, its index is 1 and the choice index is 2. A track not
                // found gives 0.
                selectedTrack != null -> subtitleState.textTracks()
                    .indexOfFirst { it.track == selectedTrack }
                    .takeIf { it >= 0 }
                    ?.let { it + 1 }
                    ?: 0
                else -> 0
            }
            // The file name wins. Otherwise the label is the online prefix, ": " and the
            // subtitle's display name (for example "Online: English"), then the track label, then
            // off.
            val currentSubtitleLabel = selectedFileName ?: when {
                onlineSubtitle != null -> {
                    val name = onlineSubtitle.displayName()
                    optionStrings.onlinePrefix + ": " + name
                }
                selectedTrack != null -> selectedTrack.label ?: optionStrings.off
                else -> optionStrings.off
            }
            // The offset label is passed as the row's extra text, so the subtitle row alone shows
            // the current timing offset.
            add(
                OptionRow(
                    OptionId.SUBTITLES,
                    optionStrings.subtitles,
                    currentSubtitleLabel,
                    choices,
                    selectedIndex,
                    subtitleOffsetLabel
                )
            )
        }

        // --- Audio Track option ---
        if (content.size > 1 || content.size == 1 && isFullscreen) {
            // This row exists only with two or more audio tracks, or with exactly one in
            // fullscreen. Keys are "audio:<position in content>", which applyOption maps back to
            // the same list.
            val audioOptions = content.mapIndexed { index, track ->
                OptionChoice("audio:" + index, track.label)
            }
            // When no track is flagged isSelected, the first track is highlighted and its label is
            // shown.
            val currentIdx = content.indexOfFirst { it.isSelected }.coerceAtLeast(0)
            val currentAudioTrack = content.getOrNull(currentIdx)?.label ?: optionStrings.automatic
            add(
                OptionRow(
                    OptionId.AUDIO,
                    optionStrings.audio,
                    currentAudioTrack,
                    audioOptions,
                    currentIdx
                )
            )
        }

        // --- Screen Size option ---
        val screenSizeLabel = screenSizeLabels.getOrElse(screenSizeIndex) { "" }
        // The screen size row is always present, in every mode and for every content type.
        val scaleOptions = screenSizeLabels.mapIndexed { index, label ->
            OptionChoice("size:" + index, label)
        }
        add(
            OptionRow(
                OptionId.SCREEN_SIZE,
                optionStrings.screenSize,
                screenSizeLabel,
                scaleOptions,
                screenSizeIndex
            )
        )

        // --- Quality option ---
        val currentQuality = qualityLabel(playerHeight)
        // Choices are built from qualityOptions in order, and the key carries the list position.
        // applyOption reads the same list through PlaybackChoices.qualityOptions.
        val qualityChoices = qualityOptions.mapIndexed { index, height ->
            OptionChoice("quality:" + index, qualityLabel(height))
        }
        // A playerHeight that is null, or not in qualityOptions, highlights the first choice.
        // currentQuality still shows qualityLabel of the real height.
        val qualityIndex = qualityOptions.indexOf(playerHeight).takeIf { it >= 0 } ?: 0
        add(
            OptionRow(
                OptionId.QUALITY,
                optionStrings.quality,
                currentQuality,
                qualityChoices,
                qualityIndex
            )
        )

        // --- Playback Speed option ---
        if (isFullscreen) {
            // Speed is offered only in fullscreen.
            val currentSpeed = speedLabel(lastPlaybackState)
            val speedChoices = speedOptions.mapIndexed { index, speed ->
                OptionChoice("speed:" + index, speedLabel(speed))
            }
            // A 0.01 tolerance absorbs float error. For example, a stored 1.249 matches option
            // 1.25 (difference 0.001). With no match, the position of 1.0 is used.
            val speedIndex = speedOptions.indexOfFirst { abs(it - lastPlaybackState) < 0.01f }
                .takeIf { it >= 0 }
                ?: speedOptions.indexOf(1.0f)
            add(
                OptionRow(
                    OptionId.SPEED,
                    optionStrings.speed,
                    currentSpeed,
                    speedChoices,
                    speedIndex
                )
            )
        }
    }

    // --- Build the root menu rows ---
    val actionLabels = ActionLabels(
        stringResource(R.string.action_pause),
        stringResource(R.string.action_play),
        stringResource(R.string.action_guide),
        stringResource(R.string.action_record),
        stringResource(R.string.action_stop_recording),
        stringResource(R.string.action_recording_badge),
        stringResource(R.string.action_add_favorite),
        stringResource(R.string.action_remove_favorite),
        stringResource(R.string.action_channel_info),
        stringResource(R.string.action_channel_list),
        stringResource(R.string.action_more_options),
    )
    // ActionMenuState takes its flags by position. The menu rows below read only the derived
    // properties such as isVod, canRecord and showFavorite.
    val menuState = ActionMenuState(
        isFullscreen,
        playbackPosition.isPlaying,
        onSeekToLive != null,
        upsert?.title,
        mediaRouterState != null,
        mediaRouterState?.recording != null,
        controlsVisible,
        isLive,
        hasVideoContent
    )
    // The same subtitle and audio OptionRow objects appear in the action menu. Their choice
    // indices therefore match the options menu, which selectOptionAt relies on when it looks a row
    // up by id.
    val subtitleOption = optionRows.firstOrNull { it.id == OptionId.SUBTITLES }
    val audioOption = optionRows.firstOrNull { it.id == OptionId.AUDIO }
    // The favourite entry's label flips between add and remove according to menuState.isFavorite.
    // It has no choices, so selecting it runs an action.
    val favoriteRow = OptionRow(
        OptionId.FAVORITE,
        if (menuState.isFavorite) actionLabels.removeFavorite else actionLabels.addFavorite,
        "",
        emptyList()
    )
    // The order of rows here is the order shown in the action menu and the order of indices the
    // navigation reports.
    val menuRows = buildList<OptionRow> {
        // The VOD menu has no guide, record, channel info or channel list rows.
        if (menuState.isVod) {
            // VOD: play/pause, then subtitle and audio
            val playPauseLabel = if (menuState.isPlaying) actionLabels.pause else actionLabels.play
            add(OptionRow(OptionId.PLAY_PAUSE, playPauseLabel, "", emptyList()))
            if (subtitleOption != null) add(subtitleOption)
            if (audioOption != null) add(audioOption)
            if (menuState.showFavorite) add(favoriteRow)
        } else {
            // Live TV: guide, record, favorite, channel info, channel list, then subtitle and audio
            if (menuState.hasGuide) {
                // The guide row's subtitle is the current programme title, or an empty string when
                // there is none.
                add(OptionRow(OptionId.GUIDE, actionLabels.guide, menuState.programmeTitle ?: "", emptyList()))
            }
            // Recording entries exist only when canRecord holds. While recording, the row's label
            // changes to stop and the badge text appears as its subtitle.
            if (menuState.canRecord) {
                val recording = menuState.isRecording
                val recordLabel = if (recording) actionLabels.stopRecording else actionLabels.record
                val recordSubtitle = if (recording) actionLabels.recordingBadge else ""
                add(OptionRow(OptionId.RECORD, recordLabel, recordSubtitle, emptyList()))
            }
            if (menuState.showFavorite) add(favoriteRow)
            // Channel info is always present in the live menu. The channel list entry depends on
            // showChannelList.
            add(OptionRow(OptionId.CHANNEL_INFO, actionLabels.channelInfo, "", emptyList()))
            if (menuState.showChannelList) {
                add(OptionRow(OptionId.CHANNEL_LIST, actionLabels.channelList, "", emptyList()))
            }
            if (subtitleOption != null) add(subtitleOption)
            if (audioOption != null) add(audioOption)
        }
        // More options is always the last row, in both the VOD and the live menu.
        add(OptionRow(OptionId.MORE_OPTIONS, actionLabels.moreOptions, "", emptyList()))
    }

    val subtitleFileLauncher = rememberLauncherForActivityResult(
        h.a_2(0),
        remember(onBrowseOnDemand) { SubtitleFileResult(1, onBrowseOnDemand) }
    )

    // A new focusTarget value restarts the effect. The effect gets the three bar requesters and
    // the target state itself, so it can read and clear the target.
    LaunchedEffect(
        focusTarget.value,
        remember { FocusTargetEffect(topBarFocus, bottomBarFocus, progressFocus, focusTarget, null) }
    )
    // Reruns on every change of showControls, with the three focus flags it may reset.
    LaunchedEffect(
        showControls.value,
        remember { ResetFocusOnHideEffect(showControls, topBarFocused, bottomBarFocused, seekInProgress, null) }
    )

    // Active only while the options menu is visible. While both menus are open, the handler
    // registered later, the one for the action menu, takes the back press first.
    BackHandler(
        optionsMenuVisible.value,
        OptionsBackPress(
            onChannelSelected, onEpgSelected, optionsNavigation, optionsMenuVisible, actionMode, focusTarget,
            screenSize, optionRows, onGuidePastScroll, onStop, onApplySubtitleOffset, onApplyQuality,
            focusRequester, subtitleFileLauncher, content, subtitleState
        )
    )
    // readFlag returns actionMenuVisible.value, so this handler is enabled only while the action
    // menu is shown.
    BackHandler(
        readFlag(actionMenuVisible),
        ActionsBackPress(
            menuRows, actionNavigation, actionMenuVisible, focusRequester, onStartRecording, onSeekToLive,
            mediaRouterState, onFavoriteToggle, onRecommend, showControls, interactionCount, epgTime,
            hasVideoContent, seekable, optionsMenuVisible, bottomBarFocused, topBarFocused, seekInProgress,
            actionMode, optionsNavigation, optionRows, onChannelSelected, subtitleState, onEpgSelected,
            onGuidePastScroll, content, onStop, onApplySubtitleOffset, onApplyQuality, focusTarget,
            subtitleFileLauncher, screenSize
        )
    )

    // EpgTimeoutEffect restarts for each new epgTime, and the same remembered object reads the
    // state when it runs.
    LaunchedEffect(epgTime.value, remember { EpgTimeoutEffect(epgTime, null) })
    // Rebuilt and restarted whenever picture-in-picture toggles. It gets the action menu state and
    // the root requester so it can act on the menu at that point.
    LaunchedEffect(
        isPip,
        remember(isPip) { PipMenuEffect(isPip, actionMenuVisible, actionNavigation, focusRequester, null) }
    )

    // Touch devices get the extra tap handler below. TV devices rely on keys and on the clickable
    // only.
    val useTouch = !isTvDevice()

    // Order matters. The focus requester sits on this node, and onPreviewKeyEvent sees each key
    // before focused children, so PlayerKeyHandler can consume keys ahead of bars and menus.
    // pointerInput restarts when seekable changes. swipeThreshold's 64 is pixels, so at density
    // 2.0 it is 32.dp.
    val rootModifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .focusRequester(focusRequester)
        .onPreviewKeyEvent(
            PlayerKeyHandler(
                pressedKeys, isFullscreen, onApplySpeed, hasVideoContent, isRecording, onSeekToLive, seekable,
                optionsMenuVisible, actionMenuVisible, bottomBarFocused, topBarFocused, seekInProgress, optionRows,
                optionsNavigation, actionMode, focusTarget, focusRequester, onChannelSelected, subtitleState,
                onEpgSelected, onGuidePastScroll, content, onStop, onApplySubtitleOffset, onApplyQuality,
                subtitleFileLauncher, screenSize, menuRows, actionNavigation, onStartRecording, mediaRouterState,
                onFavoriteToggle, onRecommend, showControls, interactionCount, epgTime, onChannelInfo,
                onStopRecording, onUserAction, onHideControls
            )
        )
        .pointerInput(
            seekable,
            PlayerGestureHandler(
                seekable, frameAccumulator, gestureVolume, playerMode, showControls, interactionCount,
                swipeThreshold, onUserAction, onHideControls, audioManager, null
            )
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember { ShowControlsTap(showControls, interactionCount, 6) }
        )

    // Tap gestures are only handled on touch devices
    val tapModifier = if (useTouch) {
        // The listed keys restart the gesture coroutine whenever menu visibility, seekability,
        // fullscreen or picture-in-picture changes.
        Modifier.pointerInput(
            actionMenuVisible.value,
            optionsMenuVisible.value,
            seekable,
            isPip,
            isFullscreen,
            block = remember(seekable, isPip, isFullscreen) {
                // remember is keyed only on seekable, isPip and isFullscreen, so menu changes
                // reuse the same handler. pointerInput still restarts the gesture coroutine then,
                // and the handler reads menu visibility through the MutableState objects it holds.
                TapGestureHandler(
                    seekable, isPip, actionMenuVisible, optionsMenuVisible, isFullscreen, actionNavigation,
                    focusRequester, showControls, interactionCount, null
                )
            }
        )
    } else {
        // On TV no extra pointer handler is attached.
        Modifier
    }

    // Children are drawn in order, so later ones sit on top: surface, playback status, bars,
    // player layer, zap banner, options menu, guide, action menu.
    Box(modifier = rootModifier.then(tapModifier)) {
        // The surface gets the local screen size's resize mode, so a pick from the menu shows
        // without waiting for the caller.
        PlayerSurface(player, screenSize.value.resizeMode, Modifier.fillMaxSize())
        // Draws a spinner, a recovering note or an error with retry over the video, according to
        // playerState. onLoadChannelSubtitle serves as the retry action.
        PlaybackStateContent(playerState, onLoadChannelSubtitle)

        // The top bar hides while seekable, in picture-in-picture, or while the guide overlay is
        // up. The bottom bar below ignores the guide.
        val showTopBar = showControls.value && !seekable && !isPip && epgTime.value == null
        AnimatedVisibility(
            showTopBar,
            Modifier.align(Alignment.TopStart).fillMaxWidth(),
            fadeIn(),
            fadeOut()
        ) {
            // TopControls receives the focus flag, the top requester and the controls state so
            // that its buttons can keep the auto-hide timer running.
            TopControls(
                topBarFocused, onActionHandled, topBarFocus, onStartRecording, channel, controlsVisible, isLive,
                onFavoriteToggle, isFullscreen, onOpenSettings, screenSize, mediaRouterState,
                onFetchChannelSubtitles, showControls, interactionCount, playbackPosition
            )
        }

        val showBottomBar = showControls.value && !seekable && !isPip
        AnimatedVisibility(
            showBottomBar,
            Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            fadeIn(),
            fadeOut()
        ) {
            // BottomControls gets both menu flags and the action mode, so its buttons can open the
            // options or action menu directly.
            BottomControls(
                isFullscreen, playbackPosition, onZap, subtitleState, onChannelSelected, onEpgSelected,
                onBrowseOnDemand, onLoadMoreChannels, onStartRecording, bottomBarFocus, progressFocus,
                hasVideoContent, seekable, showControls, interactionCount, bottomBarFocused, seekInProgress,
                optionsMenuVisible, actionMenuVisible, topBarFocused, actionMode, optionsNavigation
            )
        }

        // The player layer shows when both bars are hidden by seekable, and only with video
        // content. It fades and scales in from 0.94 over 120 ms.
        AnimatedVisibility(
            hasVideoContent && seekable && !isPip,
            enter = fadeIn(tween(120)) + scaleIn(tween(120), 0.94f),
            exit = fadeOut(tween(100)) + scaleOut(tween(100))
        ) {
            playerLayer()
        }

        // The pending channel banner is pinned to the top centre and is not shown in
        // picture-in-picture.
        if (pendingChannel != null && !isPip) {
            DrawZapBanner(pendingChannel, Modifier.align(Alignment.TopCenter))
        }

        // The selection and dismissal handlers are rebuilt on each pass, so they always act on the
        // current optionRows and states.
        if (optionsMenuVisible.value && !isPip) {
            OptionsMenu(
                optionRows,
                optionsNavigation.value,
                OptionSelected(
                    onChannelSelected, onEpgSelected, optionsNavigation, optionsMenuVisible, actionMode, focusTarget,
                    screenSize, optionRows, onGuidePastScroll, onStop, onApplySubtitleOffset, onApplyQuality,
                    focusRequester, subtitleFileLauncher, content, subtitleState
                ),
                OptionsDismissed(
                    onChannelSelected, onEpgSelected, optionsMenuVisible, optionsNavigation, actionMode, focusTarget,
                    screenSize, optionRows, onGuidePastScroll, onStop, onApplySubtitleOffset, onApplyQuality,
                    focusRequester, subtitleFileLauncher, content, subtitleState
                )
            )
        }

        // The guide overlay needs both a time and a channel. Without a channel, a set epgTime only
        // hides the top bar.
        if (epgTime.value != null && channel != null && !isPip) {
            val time = epgTime.value
            ProgrammeGuideOverlay(
                player,
                playerState,
                channel,
                activeLayerIndex,
                upsert,
                Modifier.align(Alignment.TopStart).fillMaxWidth(),
                time
            )
        }

        if (actionMenuVisible.value && !isPip) {
            // The cursor is read once here, so the menu is drawn with one consistent navigation
            // state.
            val navigation = actionNavigation.value
            // ActionSelected runs the chosen row against the current menuRows. It also receives
            // the options menu states, so an action can open that menu.
            val onActionSelected = ActionSelected(
                menuRows, actionNavigation, onStartRecording, onSeekToLive, mediaRouterState, onFavoriteToggle,
                onRecommend, actionMenuVisible, focusRequester, showControls, interactionCount, epgTime,
                hasVideoContent, seekable, optionsMenuVisible, bottomBarFocused, topBarFocused, seekInProgress,
                actionMode, optionsNavigation
            )
            // ActionsDismissed gets the option rows as well as menuRows, so an action row's
            // choices can still be applied on dismissal.
            val onActionsDismissed = ActionsDismissed(
                menuRows, optionRows, onChannelSelected, subtitleState, onEpgSelected, onGuidePastScroll, content,
                onStop, onApplySubtitleOffset, onApplyQuality, optionsMenuVisible, optionsNavigation, actionMode,
                focusTarget, focusRequester, subtitleFileLauncher, screenSize, actionMenuVisible, actionNavigation
            )
            // The channel name is the menu title unless it is missing or blank
            val channelName = channel?.name?.takeIf { !it.isBlank() }
            // A blank or missing channel name falls back to the generic action menu title.
            OptionsMenu(
                menuRows,
                navigation,
                onActionSelected,
                onActionsDismissed,
                title = channelName ?: stringResource(R.string.action_menu_title),
                hint = stringResource(R.string.action_menu_hint)
            )
        }
    }
}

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
    timelineShown: MutableState<Long?>,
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
    pendingDialog: MutableState<ScreenSizeMode>,
    key: RemoteKey
) {
    // The navigation helper returns a new cursor state and at most one effect. Row count and the
    // two ListItemFactory objects over the same rows let it bound movement by rows and choices.
    val transition = UiHelpers.computeFocusTarget(
        navigation.value, rows.size, ListItemFactory(18, rows), ListItemFactory(19, rows), key
    )
    // The cursor is stored before the effect runs, so dismissPanel's reset below overwrites it
    // when the menu closes.
    navigation.value = transition.state
    when (val effect = transition.effect) {
        null -> Unit
        // A NoEffect result closes the panel: visibility off, cursor reset and focus back to the
        // root requester.
        NoEffect -> dismissPanel(panelOpen, navigation, focusRequester)
        is ActivateAction -> {
            // A row index outside menuRows does nothing, so a stale index after the list shrank is
            // ignored.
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
    timelineShown: MutableState<Long?>,
    isVod: Boolean,
    hasChannels: Boolean,
    optionsPanelOpen: MutableState<Boolean>,
    panelKind: MutableState<ConfigResult>,
    panelNavigation: MutableState<OptionsNavigation>,
    id: OptionId
) {
    // Every action except favourite closes the panel first, so focus is back on the root before
    // the action runs; favourite leaves the menu open so its label change shows.
    if (id != OptionId.FAVORITE) dismissPanel(panelOpen, navigation, focusRequester)
    // Actions are dispatched by their position in OptionId; earlier entries do nothing here.
    when (id.ordinal) {
        // Dispatch depends on the declaration order of OptionId. For example, an id whose ordinal
        // is 9 stores SystemClock.elapsedRealtime() in timelineShown. Ordinals below 5 and above
        // 11 only close the panel and log.
        5 -> {
            controllerAction()
            // After the controller action, bumpVersion shows the controls and increments the
            // counter, which restarts whatever is keyed on it.
            bumpVersion(menuShown, menuVersion)
        }
        // A null callback makes this action do nothing.
        6 -> onAction?.invoke()
        7 -> recordControl?.onToggle?.invoke()
        8 -> favoriteToggle()
        // Storing the current elapsed time makes the state non-null and distinct from any earlier
        // value, so effects keyed on it rerun.
        9 -> timelineShown.value = SystemClock.elapsedRealtime()
        10 -> onOptions()
        // Opens the options panel with ConfigResult.NONE as its origin. dismissPanelForMode later
        // maps that origin to a return target.
        11 -> openOptionsPanel(
            optionsPanelOpen, panelKind, panelNavigation, menuShown, menuVersion, ConfigResult.NONE
        )
    }
    // Logged for every id, including those the when above does not handle.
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
    pendingDialog: MutableState<ScreenSizeMode>,
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    rowIndex: Int,
    choiceIndex: Int
) {
    // rows are the action menu's rows and choiceRows are the option rows. The lookup maps between
    // them by id. For example, if the subtitle row is action row 3 and option row 0, the choice is
    // applied to option row 0.
    val row = rows.getOrNull(rowIndex) ?: return
    val id = row.id ?: return
    val dataIndex = choiceRows.indexOfFirst { it.id == id }
    // When the option rows hold no row with that id, nothing is applied but the panel still
    // closes.
    if (dataIndex >= 0) {
        // The onLoad callback is empty here because the panel closes right after in any case.
        applyOption(
            choiceRows, onTrack, subtitleState, onOnline, onFileSelect, audioTracks,
            onAudio, onSpeed, onQuality, fileLauncher, pendingDialog, dataIndex, choiceIndex, {}
        )
    }
    // Runs whether or not an option was applied, so picking any choice from the action menu closes
    // it.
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
    pendingDialog: MutableState<ScreenSizeMode>,
    rowIndex: Int,
    choiceIndex: Int,
    onLoad: () -> Unit
) {
    // Out-of-range row or choice indices, or a row without choices, end silently without logging.
    val row = rows.getOrNull(rowIndex) ?: return
    val choice = row.choices?.getOrNull(choiceIndex) ?: return
    // Disabled choices, such as online subtitles without an account, end here with no callback and
    // no log line.
    if (!choice.enabled) return
    val key = choice.key
    // Branches are tested in order. "off" and "online" are exact matches, while the rest match
    // prefixes, so "online:en" never reaches the "online" branch.
    when {
        key == "off" -> onTrack(null)
        key.startsWith("track:") -> {
            // The number after "track:" indexes subtitleState.available. An index not in that list
            // passes nothing to onTrack.
            val index = key.substringAfter("track:").toInt()
            subtitleState.available.getOrNull(index)?.let(onTrack)
        }
        key == "load" -> {
            // onLoad runs before the launch. runCatching keeps a launch failure, such as no
            // activity able to pick a file, from propagating.
            onLoad()
            runCatching { fileLauncher.launch(arrayOf("*/*")) }
        }
        key == "online" -> {
            // A null language asks onOnline for the generic online search. onLoad runs afterwards,
            // as in the language and file branches.
            onOnline(null)
            onLoad()
        }
        key.startsWith("online:") -> {
            onOnline(key.substringAfter("online:"))
            onLoad()
        }
        key.startsWith("file:") -> {
            val index = key.substringAfter("file:").toInt()
            // The file's position is passed, not its name. It is the index used when the "file:"
            // key was built.
            onFileSelect(index)
            onLoad()
        }
        key.startsWith("audio:") -> {
            // Audio choices resolve through the same audioTracks list the keys were built from. An
            // unknown index is ignored.
            audioTracks.getOrNull(key.substringAfter("audio:").toInt())?.let(onAudio)
        }
        key.startsWith("size:") -> {
            // The index is applied directly to OptionItem.sizes, and the result is stored in the
            // screen size state.
            pendingDialog.value = OptionItem.sizes[key.substringAfter("size:").toInt()]
        }
        // Speed and quality indices are applied directly to the PlaybackChoices lists.
        key.startsWith("speed:") -> onSpeed(PlaybackChoices.speedOptions[key.substringAfter("speed:").toInt()])
        key.startsWith("quality:") -> onQuality(PlaybackChoices.qualityOptions[key.substringAfter("quality:").toInt()])
    }
    // Only the key's prefix is logged. "speed:3" logs "speed", and "off", which has no colon, logs
    // "off" because the key itself is the fallback.
    DiagLog.log(LogLevel.KEY, "option chosen: ${key.substringBefore(':', key)}")
}

fun dismissPanel(
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    focusRequester: FocusRequester
) {
    // Closes the panel and resets its cursor before moving focus.
    panelOpen.value = false
    navigation.value = OptionsNavigation()
    // runCatching covers the case where the root requester is not attached to a node at that
    // moment.
    runCatching { focusRequester.requestFocus() }
}

fun dismissPanelForMode(
    panelOpen: MutableState<Boolean>,
    navigation: MutableState<OptionsNavigation>,
    panelKind: MutableState<ConfigResult>,
    panelMode: MutableState<ReturnTarget?>,
    focusRequester: FocusRequester
) {
    // Same reset as dismissPanel, but focus may go back to where the panel was opened from instead
    // of the root.
    panelOpen.value = false
    navigation.value = OptionsNavigation()
    // Where focus goes back to depends on the position of the panel kind in ConfigResult.
    panelMode.value = when (panelKind.value.ordinal) {
        1 -> SelectMode
        2 -> SelectOption
        3 -> SelectTab
        else -> null
    }
    // The root gets focus only when no return target was chosen. Otherwise the code that reads
    // panelMode moves focus.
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
    // The first match wins. For example, with the timeline open on VOD with channels, CHANNELS is
    // returned, but an open options or action panel still comes before it.
    optionsOpen.value -> ConfigResult.OPTIONS
    actionsOpen.value -> ConfigResult.ACTIONS
    isVod && hasChannels -> ConfigResult.CHANNELS
    timelineOpen.value -> ConfigResult.TIMELINE
    topOpen.value -> ConfigResult.TOP_CONTROLS
    bottomOpen.value -> ConfigResult.BOTTOM_CONTROLS
    else -> ConfigResult.NONE
}

/**
 * Plain read of the flag. ShowControls uses it under the name readFlag to enable the action menu's
 * back handler.
 */
fun isPanelOpen(open: MutableState<Boolean>): Boolean = open.value

fun openActionMenu(
    isVod: Boolean,
    navigation: MutableState<OptionsNavigation>,
    actionsOpen: MutableState<Boolean>
) {
    // The cursor is reset before the menu becomes visible, so the first frame already shows the
    // fresh cursor.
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
    // The origin is recorded before opening, because dismissPanelForMode reads panelKind to decide
    // where focus returns.
    panelKind.value = kind
    navigation.value = OptionsNavigation()
    optionsOpen.value = true
    // Shows the controls and bumps their counter, so the auto-hide timer restarts when the panel
    // opens.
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
    pendingDialog: MutableState<ScreenSizeMode>,
    key: RemoteKey
) {
    // Same navigation step as processPlayerAction, but over option rows only. ListItemFactory is
    // created with 20 and 21 here instead of 18 and 19.
    val transition = UiHelpers.computeFocusTarget(
        navigation.value, rows.size, ListItemFactory(20, rows), ListItemFactory(21, rows), key
    )
    navigation.value = transition.state
    when (val effect = transition.effect) {
        null -> Unit
        // NoEffect closes through dismissPanelForMode, so focus may return to the control that
        // opened the panel.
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
    // Shows the controls and increments the counter. Any effect keyed on the counter restarts even
    // if the controls were already shown.
    shown.value = true
    version.value++
}

@Composable
fun drawZapBanner(item: PickerItem, modifier: Modifier) {
    // Drawn as an overlay row with a near-opaque surface colour and rounded corners.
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
        // The number is drawn only when it is non-null.
        item.number?.let {
            Text(
                text = "$it",
                modifier = Modifier.padding(end = 10.dp),
                color = AppColors.numberColor,
                fontWeight = FontWeight.Bold,
            )
        }
        // The name is cut to one line of at most 360.dp with an ellipsis. The "zap-banner" tag
        // lets UI tests find it.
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
    // The focus state is local to each item and updated by onFocusChanged below.
    val focused = remember { mutableStateOf(false) }
    // Only a focused item gets the primary colour. All others get a 15 % white background.
    val bgColor = if (focused.value) {
        MaterialTheme.colorScheme.primary
    } else {
        Color.White.copy(alpha = 0.15f)
    }
    val txtColor = if (focused.value) AppColors.selectedColor else Color.White
    // A selected item uses the smaller label style and tighter padding.
    val style = if (selected) {
        MaterialTheme.typography.labelSmall
    } else {
        MaterialTheme.typography.labelMedium
    }
    // onFocusChanged comes before clickable in the chain, so it reports the focus state of the
    // clickable node.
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
    // Centres an icon and a hint asking the user to pick a channel, both in dimmed white.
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

/**
 * The static field that the Java bodies read before they call into this class (R8's read that keeps its initialization
 * in order); they do nothing with it, and nothing sets it. Java reaches it through the facade, which inherits its parts
 * (`-Xmultifile-parts-inherit`), as a multi-file class holds no `@JvmField`.
 */
lateinit var `lastAppliedVideoSize$delegate`: app.media2.MultiTypeHolder

/** Sets one of the screen's flags (written from `LoadLiveStreamLambda`'s call: full screen on for a restored channel). */
fun reportPlaybackError(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showAnimatedContent(visible: Boolean, content: () -> Unit, animate: Boolean = false) {
    // Remembered focus drives the scale. The switch grows by 10 % while focused, except in compact
    // mode.
    var focused by remember { mutableStateOf(false) }
    val toggle = @Composable {
        // The new checked value from the switch is not used. Each change calls content(), and the
        // switch shows whatever visible the caller passes next.
        Switch(
            checked = visible,
            onCheckedChange = { content() },
            modifier = Modifier
                .onFocusChanged { focused = it.isFocused }
                .scale(if (focused && !animate) 1.1f else 1f),
        )
    }
    // Compact mode drops the minimum touch target around the switch.
    if (animate) {
        // Inside this provider the switch is laid out without the enforced minimum touch size.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false, content = toggle)
    } else {
        toggle()
    }
}

@Composable
fun PlayerLayout(
    item: PlayerItem,
    onSelect: (app.stream.TextTrack?) -> Unit,
    onLongPress: (String?) -> Unit,
    onFavorite: (Long) -> Unit,
    focusRequester: FocusRequester,
    onFocusChange: (Boolean) -> Any?,
    onClick: () -> Unit,
) {
    // The focus callback is remembered per onFocusChange, so the same lambda instance is reused
    // until the caller passes a new one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.rowBackground, RectangleShape)
            .onFocusChanged(remember(onFocusChange) { { focusState: FocusState -> onFocusChange(focusState.isFocused) } })
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onFavorite is passed as the row's retry parameter.
        PlayerItemRow(item, onSelect, onLongPress, onRetry = onFavorite)
        // The overflow button at the row's end receives the caller's requester, so the caller can
        // move focus onto it.
        actionButton(onClick, Modifier.focusRequester(focusRequester))
    }
}

@Composable
fun showLabel(text: String, size: Float, description: String) {
    // Passes the text, description and size through, with the colour from color().
    AvatarImage(text, description, size, color = color())
}

@Composable
fun actionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A fixed 40.dp icon button showing the vertical more icon, with no content description.
    AppIconButton(onClick, modifier.size(40.dp)) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
}

@Composable
fun PlaybackStateContent(playbackState: PlayerState, onRetry: () -> Unit) {
    // Any state other than loading, recovering or error draws nothing, so the video stays
    // unobscured.
    when (playbackState) {
        is Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.White)
        }

        is Recovering -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The recovering state shows a spinner and its note text below it.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = Color.White)
                Text(
                    playbackState.note,
                    Modifier.padding(top = 12.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        is ErrorStatus -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The requester is remembered only while the error branch stays composed, and is
            // created again after another state is shown in between.
            val focusRequester = remember { FocusRequester() }
            // Move focus to the retry button whenever a new error is shown.
            LaunchedEffect(playbackState) { focusRequester.requestFocus() }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(playbackState.message, color = Color.White)
                Button(
                    onClick = onRetry,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .focusRequester(focusRequester),
                ) {
                    // The button's label is fixed text, not a string resource.
                    Text("Retry")
                }
            }
        }

        else -> Unit
    }
}

@Composable
fun ReactivateBar(onReactivate: () -> Unit, modifier: Modifier = Modifier) {
    // The message takes all width left over by the button, because of its weight of 1f. The button
    // only wraps its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius))
            .border(1.dp, AppColors.border, RoundedCornerShape(AppColors.cornerRadius))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(2131558998),
            Modifier.weight(1f),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The first argument, true, is the button's leading flag. The 44.dp minimum height keeps
        // the button at that size.
        AppButton(
            true,
            onReactivate,
            Modifier.wrapContentWidth(),
            minHeight = 44.dp,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        ) {
            Text("Reactivate")
        }
    }
}

/**
 * Pairs ChannelSaverFunctions.save with ChannelRestoreFunctions.restore. HomeScreen passes it when
 * it creates both the focused and the playing channel state.
 */
val channelSaver: p3.q_2 =
    android.support.v4.media.session.b_2.W(ChannelSaverFunctions.save, ChannelRestoreFunctions.restore)

// Composes the home screen with an explicitly passed composer; every remembered value lives in the
// composer's slot table and is recreated only when its keys change.
fun HomeScreen(
    repository: PlaylistRepository,
    bookmarks: BookmarkRepository,
    streamApi: StreamApiClient,
    credentials: p3.j_2,
    registry: RegistryHolder,
    pinGuard: X4.a_2,
    pins: PinHolder,
    pinState: OverlapPlan,
    onOpenSettings: X4.a_2,
    onOpenPlayer: X4.a_2,
    onOpenGuide: X4.a_2,
    onOpenSearch: X4.a_2,
    onOpenRecordings: X4.a_2,
    onOpenProfile: X4.a_2,
    composerParam: L.m_2,
    changed: Int,
    changed1: Int,
) {
    // changed and changed1 carry bit flags that later code tests to decide whether cached
    // callbacks such as the plan initializer or drawer actions must be rebuilt.
    val composer = composerParam as L.q_2
    composer.a0(1444354470)
    // The application context is taken, not the screen's, so the view models built below never
    // hold this screen's context.
    val appContext = (composer.m(t0.P_2.c()) as Context).applicationContext
    // The creator gets all repositories, credentials, registry and the application context. The
    // InitializerFactory wraps it for the lookup below.
    val playlistCreator = PlaylistVmCreator(repository, bookmarks, streamApi, credentials, registry, appContext, 2)
    val playlistFactory = InitializerFactory(playlistCreator)
    composer.Z(1729797275)
    val playlistOwner = u1.b_2.a(composer)
    // Without an owner the screen cannot obtain its view models, and this throws
    // IllegalStateException. The same check repeats for each of the six lookups.
    if (playlistOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    // Extras come from the owner when it is HasDefaultViewModelProviderFactory, and from t1.a_2.u
    // otherwise. The same choice repeats for each lookup.
    val playlistExtras = if (playlistOwner is HasDefaultViewModelProviderFactory) playlistOwner.defaultViewModelCreationExtras else t1.a_2.u
    val playlistModel = k4.m0_2.o(PlaylistVm::class, playlistOwner, playlistFactory, playlistExtras, composer)
    composer.w()
    val registryVm = playlistModel as PlaylistVm
    composer.Z(-960984380)
    val registryChanged = composer.g(registry)
    var sessionSlot = composer.P()
    val empty = L.l_2.a
    // A new RegistrySession is built when the registry argument changes, or on the first pass when
    // the cached value is still `empty`. Otherwise the same session is reused.
    if (registryChanged || sessionSlot === empty) {
        sessionSlot = RegistrySession(registry)
        composer.k0(sessionSlot)
    }
    val session = sessionSlot as RegistrySession
    composer.w()
    // Built only from the repository. The pin view model is the source of all lock and PIN state
    // read further down.
    val pinCreator = PinVmCreator(repository, 1)
    val pinFactory = InitializerFactory(pinCreator)
    composer.Z(1729797275)
    val pinOwner = u1.b_2.a(composer)
    if (pinOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val pinExtras = if (pinOwner is HasDefaultViewModelProviderFactory) pinOwner.defaultViewModelCreationExtras else t1.a_2.u
    val pinModel = k4.m0_2.o(PinVm::class, pinOwner, pinFactory, pinExtras, composer)
    composer.w()
    val bookmarksVm = pinModel as PinVm
    // The content, movie and search view models share one creator type over bookmarks and
    // streamApi. They differ only in the last argument, 2, 0 and 1.
    val contentCreator = StreamVmCreator(bookmarks, streamApi, 2)
    val contentFactory = InitializerFactory(contentCreator)
    composer.Z(1729797275)
    val contentOwner = u1.b_2.a(composer)
    if (contentOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val contentExtras = if (contentOwner is HasDefaultViewModelProviderFactory) contentOwner.defaultViewModelCreationExtras else t1.a_2.u
    val contentModel = k4.m0_2.o(ContentViewModel::class, contentOwner, contentFactory, contentExtras, composer)
    composer.w()
    val vodVm = contentModel as ContentViewModel
    val moviesCreator = StreamVmCreator(bookmarks, streamApi, 0)
    val moviesFactory = InitializerFactory(moviesCreator)
    composer.Z(1729797275)
    val moviesOwner = u1.b_2.a(composer)
    if (moviesOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val moviesExtras = if (moviesOwner is HasDefaultViewModelProviderFactory) moviesOwner.defaultViewModelCreationExtras else t1.a_2.u
    val moviesModel = k4.m0_2.o(MovieListViewModel::class, moviesOwner, moviesFactory, moviesExtras, composer)
    composer.w()
    val seriesVm = moviesModel as MovieListViewModel
    val searchCreator = StreamVmCreator(bookmarks, streamApi, 1)
    val searchFactory = InitializerFactory(searchCreator)
    composer.Z(1729797275)
    val searchOwner = u1.b_2.a(composer)
    if (searchOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val searchExtras = if (searchOwner is HasDefaultViewModelProviderFactory) searchOwner.defaultViewModelCreationExtras else t1.a_2.u
    val searchModel = k4.m0_2.o(SearchViewModel::class, searchOwner, searchFactory, searchExtras, composer)
    composer.w()
    val searchVm = searchModel as SearchViewModel
    // Series items come from the movie-list view model.
    val seriesItems = L.r_2.y(seriesVm.items(), composer)
    composer.Z(1729797275)
    val watchOwner = u1.b_2.a(composer)
    if (watchOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val watchExtras = if (watchOwner is HasDefaultViewModelProviderFactory) watchOwner.defaultViewModelCreationExtras else t1.a_2.u
    // Unlike the five lookups above, no InitializerFactory is passed for WatchViewModel.
    val watchModel = k4.m0_2.o(WatchViewModel::class, watchOwner, null, watchExtras, composer)
    composer.w()
    val watchVm = watchModel as WatchViewModel
    // Watch items, history, favourite ids and progress are read here and passed on to HomeContent,
    // favourites and player events.
    val watchItems = L.r_2.y(watchVm.items, composer)
    val watchHistory = L.r_2.y(watchVm.history, composer)
    val favoriteIdsState = L.r_2.y(watchVm.favoriteIds, composer)
    val watchProgress = L.r_2.y(watchVm.progress, composer)
    val context = composer.m(t0.P_2.c()) as Context
    composer.Z(-960934178)
    var selectedSlot = composer.P()
    // Created once, starting empty. With no key it lasts as long as this call site stays composed.
    if (selectedSlot === empty) {
        selectedSlot = L.r_2.Q(null)
        composer.k0(selectedSlot)
    }
    val selectedItem = selectedSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-960924829)
    var cacheSlot = composer.P()
    // One map is created and shared by StreamStateEffect and ExternalPlayerAction. Entries written
    // by one are visible to the other.
    if (cacheSlot === empty) {
        cacheSlot = LinkedHashMap<Any?, Any?>()
        composer.k0(cacheSlot)
    }
    val playerCache = cacheSlot as MutableMap<Any?, Any?>
    composer.w()
    val controller: PlayerController = k4.x_2.o(composer)
    // These hold the playlist view model's current values. They are read through .value or helpers
    // such as currentPlaylist wherever used below.
    val playlist = L.r_2.y(registryVm.playlistState(), composer)
    val streamState = L.r_2.y(registryVm.streamState(), composer)
    val categoryDataState = L.r_2.y(registryVm.categoryData(), composer)
    L.r_2.y(registryVm.syncState(), composer)
    val options: L.Y0_2 = L.r_2.y(registryVm.options(), composer)
    val favoriteStreamIds = L.r_2.y(registryVm.favoriteStreamIds(), composer)
    val optionValues = options.value as List<*>
    composer.Z(-960901865)
    // optionItems is rebuilt only when the options list changes. Each element must be an
    // OptionEntry, or the cast throws ClassCastException.
    val optionsChanged = composer.g(optionValues)
    var optionSlot = composer.P()
    if (optionsChanged || optionSlot === empty) {
        val entries = options.value as List<*>
        optionSlot = entries.map { entry ->
            val option = entry as OptionEntry
            val code = option.code
            val label = option.label
            val extra = option.extra
            // Each entry becomes an OptionItem built from its code, label and extra.
            OptionItem(code, label, extra)
        }
        composer.k0(optionSlot)
    }
    val optionItems = optionSlot as List<*>
    composer.w()
    val accountInfo = L.r_2.y(registryVm.accountInfo(), composer)
    val expiryState = L.r_2.y(registryVm.expiryState(), composer)
    val messages = L.r_2.y(registryVm.messages(), composer)
    val downloads = L.r_2.y(registryVm.downloads(), composer)
    val recordings = L.r_2.y(registryVm.recordings(), composer)
    val reminders = L.r_2.y(registryVm.reminders(), composer)
    // Player surface, status, tracks, volume and error code come from the controller and are
    // handed to the player layer when it is visible.
    val surfaceState = L.r_2.y(controller.surfaceState(), composer)
    val playerState = L.r_2.y(controller.player(), composer)
    val statusState = L.r_2.y(controller.status(), composer)
    val trackInfoState = L.r_2.y(controller.trackInfo(), composer)
    val subtitleTracksState = L.r_2.y(controller.subtitleTracks(), composer)
    val volumeState = L.r_2.y(controller.volume(), composer)
    val errorCodeState = L.r_2.y(controller.errorCode(), composer)
    val updateInfo = L.r_2.y(registryVm.updateInfo(), composer)
    // Lock, PIN and unlock state all come from the pin view model and are passed to HomeContent.
    val lockState = L.r_2.y(bookmarksVm.lockState(), composer)
    val lockedIds = L.r_2.y(bookmarksVm.lockedIds(), composer)
    val lockedCategories = L.r_2.y(bookmarksVm.lockedCategories(), composer)
    val pinCode = L.r_2.y(bookmarksVm.pinCode(), composer)
    val unlockState = L.r_2.y(bookmarksVm.unlockState(), composer)
    val pinError = L.r_2.y(bookmarksVm.pinError(), composer)
    val pinPrompt = L.r_2.y(bookmarksVm.pinPrompt(), composer)
    val pinTimeout = L.r_2.y(bookmarksVm.pinTimeout(), composer)
    val unitKey = K4.l_2.a
    // Keyed on unitKey, which depends on no input, so it does not rerun when the playlist changes.
    L.r_2.e(composer, PlaylistLoadEffect(registryVm, null), unitKey)
    // Each of these three effects is keyed on one setting and reruns only when that setting
    // changes. For example, moving bufferMillis from 2000 to 5000 restarts only
    // BufferSettingEffect.
    val epgEnabled: Boolean = SettingsRules.isEpgEnabled(currentPlaylist(playlist).settings())
    L.r_2.e(composer, EpgToggleEffect(registryVm, playlist, null), epgEnabled)
    val bufferMillis: Long? = currentPlaylist(playlist).settings().bufferMillis
    L.r_2.e(composer, BufferSettingEffect(controller, playlist, null), bufferMillis)
    val userAgent: String? = currentPlaylist(playlist).settings().userAgent
    L.r_2.e(composer, UserAgentEffect(controller, playlist, null), userAgent)
    // The first locale of the device configuration. With no locale, the language key below is
    // null.
    val locale: Locale? = LocaleHelper.firstLocale((composer.m(t0.P_2.c()) as Context).resources.configuration.locales)
    val language: String?
    if (locale != null) {
        language = locale.language
    } else {
        language = null
    }
    // LanguageEffect reruns when the preferred audio language, the subtitle language or the device
    // language changes.
    L.r_2.g(
        currentPlaylist(playlist).settings().audioLanguage,
        currentPlaylist(playlist).settings().subtitleLanguage,
        language,
        LanguageEffect(language, controller, playlist, null),
        composer
    )
    val noInputs = arrayOf<Any>()
    composer.Z(-960747276)
    // The plan initializer is rebuilt per the caller's flags. With changed equal to 0, (0 xor
    // 0xc00000) is 12582912, above 8388608, so composer.g(pinState) decides. With only 0x800000
    // set, the second test matches directly.
    val planChanged = ((changed and 0x1c00000) xor 0xc00000) > 8388608 && composer.g(pinState) ||
        (changed and 0xc00000) == 8388608
    var planSlot = composer.P()
    if (planChanged || planSlot === empty) {
        // The initializer built from pinState feeds planState's creation just below, so the first
        // plan depends on the pinState argument.
        planSlot = InitialValue(3, pinState)
        composer.k0(planSlot)
    }
    val planInitializer = planSlot as X4.a_2
    composer.w()
    // Plan, category, query and sort menu states each take their start value from SaveableDefaults
    // and have no inputs.
    val planState = f3.a_2.X(noInputs, null, null, planInitializer, composer, 6) as L.b0_2<Any?>
    val categoryState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.emptyCategory, composer, 6) as L.b0_2
    val queryState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.emptyQuery, composer, 6) as L.b0_2
    val sortMenuState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.closedSortMenu, composer, 6) as L.b0_2
    val noChannelInputs = arrayOf<Any>()
    val noFocusedChannel = SaveableDefaults.noFocusedChannel
    val saver = channelSaver
    // The focused channel state uses channelSaver and starts with
    // SaveableDefaults.noFocusedChannel.
    val focusedChannelState = f3.a_2.W(noChannelInputs, saver, noFocusedChannel, composer)
    // Search bar, left and right panel and details states start from their SaveableDefaults
    // values.
    val searchBarState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenSearchBar, composer, 6) as L.b0_2
    val leftPanelState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenLeftPanel, composer, 6) as L.b0_2
    val rightPanelState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenRightPanel, composer, 6) as L.b0_2
    val detailsState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenDetails, composer, 6) as L.b0_2
    composer.Z(-960650782)
    var epgWindowSlot = composer.P()
    if (epgWindowSlot === empty) {
        // Guide window and programme list start empty and are created only once. EpgLoadEffect
        // fills them for the focused channel.
        epgWindowSlot = L.r_2.Q(EpgWindow(null, null))
        composer.k0(epgWindowSlot)
    }
    val epgWindowState = epgWindowSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-960641774)
    var programmesSlot = composer.P()
    val noItems = L4.v_2.t
    if (programmesSlot === empty) {
        programmesSlot = L.r_2.Q(noItems)
        composer.k0(programmesSlot)
    }
    val programmesState = programmesSlot as L.b0_2<Any?>
    composer.w()
    // A null focused channel gives a null guide id key.
    val focused = focusedChannel(focusedChannelState)
    val focusedEpgId = if (focused != null) focused.epgId else null
    // A guide read again (its time of reading) reloads too.
    val guideReadAt = currentPlaylist(playlist).settings().epgLastRefreshedAt
    // EpgLoadEffect reruns when the focused channel's guide id or the guide refresh time changes.
    // It writes the window and programmes into the two states created above.
    L.r_2.f(focusedEpgId, guideReadAt, EpgLoadEffect(repository, focusedChannelState, epgWindowState, programmesState, null), composer)
    val noPlayingInputs = arrayOf<Any>()
    // emptyItems is the same value as noItems, used as the empty list in the channel, programme
    // and category fallbacks below.
    val emptyItems: List<*> = noItems
    // The playing channel uses the same saver as the focused channel, but a separate start value.
    val playingChannelState = f3.a_2.W(noPlayingInputs, saver, SaveableDefaults.noPlayingChannel, composer)
    val playerVisibleState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenPlayer, composer, 6) as L.b0_2
    composer.Z(-960551932)
    var playingPlanSlot = composer.P()
    if (playingPlanSlot === empty) {
        playingPlanSlot = L.r_2.Q(null)
        composer.k0(playingPlanSlot)
    }
    val playingPlanState = playingPlanSlot as L.b0_2<Any?>
    composer.w()
    val fullscreenState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.windowedPlayer, composer, 6) as L.b0_2
    // Keyed on unitKey, so player setup runs once for this call site, not on each stream change.
    L.r_2.e(composer, PlayerSetupEffect(controller, playingChannelState, playerVisibleState, null), unitKey)
    // StreamStateEffect reruns for every new stream state. It receives the player cache and every
    // playback state so it can update them together.
    val currentStream = streamState.value as StreamState?
    L.r_2.e(
        composer,
        StreamStateEffect(
            playerCache, controller, streamState, categoryDataState, playingChannelState, fullscreenState,
            selectedItem, playingPlanState, playerVisibleState, registryVm, null
        ),
        currentStream
    )
    composer.Z(-960369452)
    var overlaySlot = composer.P()
    if (overlaySlot === empty) {
        // overlayState is the channel list overlay flag. The zap rules, key reset and focus
        // effects below are all keyed on it.
        overlaySlot = L.r_2.Q(false)
        composer.k0(overlaySlot)
    }
    val overlayState = overlaySlot as L.b0_2<Any?>
    composer.w()
    val playerVisible = isPlayerVisible(playerVisibleState)
    composer.Z(-960366990)
    val playerVisibleChanged = composer.g(playerVisibleState)
    var backSlot = composer.P()
    if (playerVisibleChanged || backSlot === empty) {
        backSlot = StatePairAction(overlayState, playerVisibleState, 0)
        composer.k0(backSlot)
    }
    // Rebuilt when the player visibility state object changes. It is handed to h3.t_2.a with the
    // current visibility flag.
    val closePlayerOnBack = backSlot as X4.a_2
    composer.w()
    h3.t_2.a(playerVisible, closePlayerOnBack, composer, 0)
    val visibleKey: Boolean = isPlayerVisible(playerVisibleState)
    val fullscreenKey: Boolean = isFullscreen(fullscreenState)
    composer.Z(-960353212)
    // The effect object is rebuilt when either state object changes, and it reruns when the
    // visibility or fullscreen flag changes.
    val fullscreenChanged = composer.g(playerVisibleState) or composer.g(fullscreenState)
    var fullscreenSlot = composer.P()
    if (fullscreenChanged || fullscreenSlot === empty) {
        fullscreenSlot = FullscreenEffect(playerVisibleState, fullscreenState, overlayState, null)
        composer.k0(fullscreenSlot)
    }
    val fullscreenEffect = fullscreenSlot as X4.e_2
    composer.w()
    L.r_2.f(visibleKey, fullscreenKey, fullscreenEffect, composer)
    composer.Z(-960336913)
    val menuFocusSlot = composer.P()
    val menuFocus = (if (menuFocusSlot === empty) A1.e_2.r(composer) else menuFocusSlot) as b0.l_2
    composer.w()
    composer.Z(-960335148)
    var focusPendingSlot = composer.P()
    if (focusPendingSlot === empty) {
        focusPendingSlot = L.r_2.Q(false)
        composer.k0(focusPendingSlot)
    }
    // A focus request kept pending until the player is visible. PlayerFocusEffect receives it with
    // menuFocus.
    val playerFocusPending = focusPendingSlot as L.b0_2<Any?>
    composer.w()
    val visibilityKey: Boolean = isPlayerVisible(playerVisibleState)
    composer.Z(-960332868)
    val visibilityChanged = composer.g(playerVisibleState) or composer.g(fullscreenState)
    var visibilitySlot = composer.P()
    if (visibilityChanged || visibilitySlot === empty) {
        visibilitySlot = PlayerVisibilityEffect(playerVisibleState, fullscreenState, null)
        composer.k0(visibilitySlot)
    }
    val visibilityEffect = visibilitySlot as X4.e_2
    composer.w()
    // PlayerVisibilityEffect reruns whenever the player is shown or hidden.
    L.r_2.e(composer, visibilityEffect, visibilityKey)
    val focusKey: Boolean = isPlayerVisible(playerVisibleState)
    composer.Z(-960327329)
    val focusChanged = composer.g(playerVisibleState)
    var playerFocusSlot = composer.P()
    if (focusChanged || playerFocusSlot === empty) {
        playerFocusSlot = PlayerFocusEffect(playerFocusPending, playerVisibleState, menuFocus, null)
        composer.k0(playerFocusSlot)
    }
    val playerFocusEffect = playerFocusSlot as X4.e_2
    composer.w()
    // PlayerFocusEffect reruns on visibility changes and gets the pending flag and menu focus.
    L.r_2.e(composer, playerFocusEffect, focusKey)
    val liveGroups = currentPlaylist(playlist).liveGroups
    val movieGroups = currentPlaylist(playlist).movieGroups
    val seriesGroups = currentPlaylist(playlist).seriesGroups
    composer.Z(-960321192)
    // Categories are rebuilt when any of the live, movie or series group lists changes. Later in
    // this function the TALMEVIO provider replaces the result.
    val groupsChanged = composer.g(liveGroups) or composer.g(movieGroups) or composer.g(seriesGroups)
    var categorySlot = composer.P()
    if (groupsChanged || categorySlot === empty) {
        categorySlot = buildCategories(
            currentPlaylist(playlist).liveGroups,
            currentPlaylist(playlist).movieGroups,
            currentPlaylist(playlist).seriesGroups
        )
        composer.k0(categorySlot)
    }
    var categories = categorySlot as List<*>
    composer.w()
    composer.Z(-960282490)
    val categoriesChanged = composer.g(categories)
    var flatSlot = composer.P()
    if (categoriesChanged || flatSlot === empty) {
        // The flat list and the filtered list below are derived from the playlist-built categories
        // and rebuilt only when those change.
        flatSlot = CategoryLists.flatten(categories)
        composer.k0(flatSlot)
    }
    val flatCategories = flatSlot as List<*>
    composer.w()
    val query = queryState.value as String?
    composer.Z(-960279602)
    val categoriesChangedForFilter = composer.g(categories)
    // The filter reruns when the search query or the category list changes. A null query is passed
    // as it stands.
    val filterChanged = composer.g(query) or categoriesChangedForFilter
    var filteredSlot = composer.P()
    if (filterChanged || filteredSlot === empty) {
        filteredSlot = CategoryLists.filter(queryState.value as String?, categories)
        composer.k0(filteredSlot)
    }
    val filteredCategories = filteredSlot as List<*>
    composer.w()
    val channelPageState = L.r_2.y(registryVm.channelPage(), composer)
    // CategorySelectionEffect reruns on a new current category or a new category count. For
    // example, categories loading from 0 to 12 reruns it even if the chosen category stayed the
    // same.
    L.r_2.f(
        currentCategory(categoryState),
        categories.size,
        CategorySelectionEffect(registryVm, categories, categoryState, null),
        composer
    )
    composer.Z(-960247537)
    val categoryFocusSlot = composer.P()
    val categoryFocus = (if (categoryFocusSlot === empty) A1.e_2.r(composer) else categoryFocusSlot) as b0.l_2
    composer.w()
    val hasCategories: Boolean = !categories.isEmpty()
    // Keyed on whether categories exist, so the effect reruns when the list becomes non-empty or
    // empty, not on each change of its contents.
    L.r_2.e(composer, CategoryFocusEffect(categories, categoryFocus, null), hasCategories)
    val pageChannels = currentPage(channelPageState).items
    val page = currentPage(channelPageState)
    composer.Z(-960238633)
    val pageChanged = composer.g(page) or composer.g(registryVm)
    var pagerSlot = composer.P()
    // The pager is rebuilt when the page value or the playlist view model changes.
    if (pageChanged || pagerSlot === empty) {
        val pageQuery = currentPage(channelPageState).query
        val loadMore = PageLoadAction(registryVm, 0)
        val latestPage = currentPage(channelPageState)
        // More can load only while the query passes f5.r_2.l0 and fewer items than the limit are
        // loaded. For example, 50 of 100 can load; 100 of 100 cannot.
        val canLoadMore = f5.r_2.l0(latestPage.query) && latestPage.items.size < latestPage.limit
        val loading = currentPage(channelPageState).loading
        val retry = PageRetryAction(registryVm, 0)
        pagerSlot = ChannelPager(pageQuery, loadMore, canLoadMore, loading, retry)
        composer.k0(pagerSlot)
    }
    val pager = pagerSlot as ChannelPager
    composer.w()
    composer.Z(-960212849)
    val listFocusSlot = composer.P()
    val listFocus = (if (listFocusSlot === empty) A1.e_2.r(composer) else listFocusSlot) as b0.l_2
    composer.w()
    composer.Z(-960210641)
    val channelFocusSlot = composer.P()
    val channelFocus = (if (channelFocusSlot === empty) A1.e_2.r(composer) else channelFocusSlot) as b0.l_2
    composer.w()
    val overlayOpenKey: Boolean = isOverlayOpen(overlayState)
    val focusedForSync = focusedChannel(focusedChannelState)
    // OverlaySyncEffect reruns when the overlay opens or closes or the focused stream id changes.
    // It receives the page's channels, playlist and category state.
    L.r_2.f(
        overlayOpenKey,
        if (focusedForSync != null) focusedForSync.streamId() else null,
        OverlaySyncEffect(pageChannels, overlayState, focusedChannelState, registryVm, playlist, categoryState, null),
        composer
    )
    val overlayFocusKey: Boolean = isOverlayOpen(overlayState)
    val focusedForFocus = focusedChannel(focusedChannelState)
    val focusedId = if (focusedForFocus != null) focusedForFocus.streamId() else null
    val categoryKey = currentCategory(categoryState)
    composer.Z(-960130794)
    var overlayFocusSlot = composer.P()
    if (overlayFocusSlot === empty) {
        // Created once, because it holds only the overlay state and channel focus. It reruns on
        // overlay, focused id and category changes through the keys passed below.
        overlayFocusSlot = OverlayFocusEffect(overlayState, channelFocus, null)
        composer.k0(overlayFocusSlot)
    }
    val overlayFocusEffect = overlayFocusSlot as X4.e_2
    composer.w()
    L.r_2.g(overlayFocusKey, focusedId, categoryKey, overlayFocusEffect, composer)
    composer.Z(-960120890)
    var applicationSlot = composer.P()
    if (applicationSlot === empty) {
        // The application is cast once and kept. An application class that is not
        // TalmevioApplication fails here with ClassCastException.
        applicationSlot = context.applicationContext as TalmevioApplication
        composer.k0(applicationSlot)
    }
    val application = applicationSlot as TalmevioApplication
    composer.w()
    // Remote devices come from the application's services, so the list is shared beyond this
    // screen.
    val remoteDevices = L.r_2.y(application.services().remoteDevices, composer)
    composer.Z(-960114796)
    var castDialogSlot = composer.P()
    // Four remembered states for cast dialog, cast target, cast picker and a deferred play.
    // runWhenReady stores deferred plays in pendingActionState.
    if (castDialogSlot === empty) {
        castDialogSlot = L.r_2.Q(false)
        composer.k0(castDialogSlot)
    }
    val castDialogState = castDialogSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-960108932)
    var castTargetSlot = composer.P()
    if (castTargetSlot === empty) {
        castTargetSlot = L.r_2.Q(null)
        composer.k0(castTargetSlot)
    }
    val castTargetState = castTargetSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-960106700)
    var castPickerSlot = composer.P()
    if (castPickerSlot === empty) {
        castPickerSlot = L.r_2.Q(false)
        composer.k0(castPickerSlot)
    }
    val castPickerState = castPickerSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-960104766)
    var pendingSlot = composer.P()
    if (pendingSlot === empty) {
        pendingSlot = L.r_2.Q(null)
        composer.k0(pendingSlot)
    }
    val pendingActionState = pendingSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(773894976)
    composer.Z(-492369756)
    var scopeSlot = composer.P()
    if (scopeSlot === empty) {
        val scopeContext = L.r_2.C(composer)
        val scopeHolder = L.z_2(scopeContext)
        composer.k0(scopeHolder)
        scopeSlot = scopeHolder
    }
    composer.w()
    val scope = (scopeSlot as L.z_2).t
    composer.w()
    // Keyed on the controller, so it reruns only if a different controller is provided.
    L.r_2.e(composer, CastStateEffect(controller, castDialogState, null), controller)
    composer.Z(-960091089)
    var startedSlot = composer.P()
    if (startedSlot === empty) {
        // One flag per call site, shared with every play path below. isPlayerReady reads it
        // together with the application.
        startedSlot = AtomicBoolean(false)
        composer.k0(startedSlot)
    }
    val playbackStarted = startedSlot as AtomicBoolean
    composer.w()
    val castTarget: CastTarget?
    if (isFullscreen(fullscreenState) &&
        ((playingPlanState.value as OverlapPlan?) != OverlapPlan.RADIOS && playingChannel(playingChannelState) != null)
    ) {
        val remoteDevice: RemoteDevice = currentRemoteDevice(remoteDevices)
        val launch = CastLaunchAction(castPickerState, castTargetState, playingChannelState, context, application, scope, controller)
        castTarget = CastTarget(remoteDevice, launch)
    } else {
        castTarget = null
    }
    // NavigationEffect reruns for every new navigation event value.
    val navigationEvent = AppEvents.navigation.value as K4.f?
    L.r_2.e(
        composer,
        NavigationEffect(planState, fullscreenState, registryVm, streamState, playbackStarted, application, pendingActionState, null),
        navigationEvent
    )
    // Keyed on the deep link and the category count. For example, a link that arrives while 0
    // categories exist is handled again when the count becomes 8.
    L.r_2.f(
        AppEvents.deepLink.value as String?,
        categories.size,
        DeepLinkEffect(
            registryVm, planState, playlist, categoryState, session, playingChannelState, controller,
            playingPlanState, focusedChannelState, fullscreenState, playbackStarted, application, pendingActionState, null
        ),
        composer
    )
    // PlayerEventEffect reruns for every new player event and gets the watch history so it can act
    // on the event with it.
    val playerEvent = PlayerEvents.latest.value as PlayerEvent?
    L.r_2.e(
        composer,
        PlayerEventEffect(
            session, controller, playbackStarted, application, pendingActionState, playingChannelState,
            fullscreenState, selectedItem, watchHistory, playerVisibleState, null
        ),
        playerEvent
    )
    // This effect still sees the playlist-built categories; the TALMEVIO replacement happens later.
    L.r_2.e(composer, CategoryListEffect(categories, categoryState, null), categories)
    // The stored name must equal an entry name exactly. A value differing only in case, or a
    // missing value, matches nothing and falls back to FIT.
    val scaleModeName = currentPlaylist(playlist).settings().scaleMode()
    composer.Z(-959711312)
    val scaleChanged = composer.g(scaleModeName)
    var scaleSlot = composer.P()
    if (scaleChanged || scaleSlot === empty) {
        scaleSlot = VideoScaleMode.entries.firstOrNull { it.name == currentPlaylist(playlist).settings().scaleMode() }
        if (scaleSlot == null) {
            scaleSlot = VideoScaleMode.FIT
        }
        composer.k0(scaleSlot)
    }
    val scaleMode = scaleSlot as VideoScaleMode
    composer.w()
    // liveStreamId is the channel id only for a live, non-archive stream. Archive, other stream
    // types and no stream all give null.
    val stream = streamState.value as StreamState?
    var liveStream: LiveStreamState?
    if (stream is LiveStreamState) {
        liveStream = stream
    } else {
        liveStream = null
    }
    val liveStreamId: String?
    if (liveStream != null) {
        if (liveStream.isArchive) {
            liveStream = null
        }
        if (liveStream != null) {
            liveStreamId = liveStream.channelId
        } else {
            liveStreamId = null
        }
    } else {
        liveStreamId = null
    }
    // Three cases. Fullscreen live looks liveStreamId up in favoriteStreamIds. Other fullscreen
    // playback checks the playing channel's stream id against the playlist's favourites. Windowed
    // uses the selected item's id against the watch favourites.
    val isFavorite: Boolean
    if (isFullscreen(fullscreenState) && liveStreamId != null) {
        isFavorite = (favoriteStreamIds.value as Set<*>).contains(liveStreamId)
    } else if (isFullscreen(fullscreenState)) {
        val channel = playingChannel(playingChannelState)
        if (channel == null) {
            isFavorite = false
        } else {
            // A playing channel without a stream id counts as not favourite.
            val streamId = channel.streamId()
            isFavorite = !(streamId == null || !currentPlaylist(playlist).favoriteIds.contains(streamId))
        }
    } else {
        val selected = selectedItem.value as SelectedItem?
        isFavorite = !(selected == null || !(favoriteIdsState.value as Set<*>).contains(selected.id))
    }
    L.r_2.c(unitKey, ControllerAction(controller, 0), composer)
    // Keyed on unitKey, so resume handling runs once for this call site.
    L.r_2.e(composer, PlayerResumeEffect(controller, playingChannelState, fullscreenState, playingPlanState, null), unitKey)
    // Compares the provider type string exactly. Every TALMEVIO branch below depends on this flag.
    val isTalmevio = currentPlaylist(playlist).settings().providerType() == "TALMEVIO"
    composer.Z(-959518825)
    val categoryTree: CategoryTree?
    if (isTalmevio) {
        // Only TALMEVIO composes the tree. The surrounding group keeps this conditional call's
        // slots separate from the rest.
        categoryTree = CategoryTrees.rememberCategoryTree(categoryDataState.value as CategoryData?, null, composer, 2)
    } else {
        categoryTree = null
    }
    composer.w()
    if (isTalmevio) {
        // From here on, `categories` holds the tree's categories for TALMEVIO. flatCategories,
        // filteredCategories and the effects keyed above were all computed from the list built
        // from the playlist groups.
        categories = categoryTree?.categories ?: emptyItems
    }
    val activeCategory: String?
    if (isTalmevio) {
        activeCategory = categoryTree?.resolveCategory(currentCategory(categoryState))
    } else {
        activeCategory = currentCategory(categoryState)
    }
    // An active category absent from the list gives -1, which becomes 0. Each element must be a
    // CategoryNode for the cast.
    var activeCategoryIndex = categories.indexOfFirst { (it as CategoryNode).id == activeCategory }
    if (activeCategoryIndex < 0) {
        activeCategoryIndex = 0
    }
    val treeChannels: List<*>
    // Tree channels exist only for the TALMEVIO provider with an active category. All other cases
    // use an empty list.
    if (isTalmevio && activeCategory != null) {
        treeChannels = categoryTree?.channelsOf(activeCategory) ?: emptyItems
    } else {
        treeChannels = emptyItems
    }
    val zapEntries: List<ZapEntry>
    if (isTalmevio) {
        // Tree entries keep their own channel number and id from the NumberedChannel.
        zapEntries = treeChannels.map { item ->
            val numbered = item as NumberedChannel
            val info: ChannelInfo = numbered.info
            val id = info.id
            val name = info.name
            val logo = info.logo
            val number = numbered.number
            ZapEntry(id, name, logo, number)
        }
    } else {
        // A channel number of zero or less is replaced by its 1-based list position. For example,
        // the third channel with number 0 shows 3, and one numbered 105 keeps 105.
        zapEntries = pageChannels.mapIndexed { index, item ->
            val position = index + 1
            val channel = item as Channel
            val streamId = channel.streamId()
            val number = channel.number
            var numberOrNull: Int? = number
            if (number <= 0) {
                numberOrNull = null
            }
            val displayNumber: Int = numberOrNull ?: position
            val name = channel.name
            val logo = channel.logo
            ZapEntry(streamId, name, logo, displayNumber)
        }
    }
    // TALMEVIO uses the same live, non-archive rule. Other providers take the playing channel's
    // stream id whatever the stream type, and null when nothing is playing.
    val currentChannelId: String?
    if (isTalmevio) {
        val currentStreamState = streamState.value as StreamState?
        var currentLive: LiveStreamState?
        if (currentStreamState is LiveStreamState) {
            currentLive = currentStreamState
        } else {
            currentLive = null
        }
        if (currentLive != null) {
            if (currentLive.isArchive) {
                currentLive = null
            }
            if (currentLive != null) {
                currentChannelId = currentLive.channelId
            } else {
                currentChannelId = null
            }
        } else {
            currentChannelId = null
        }
    } else {
        val channel = playingChannel(playingChannelState)
        if (channel != null) {
            currentChannelId = channel.streamId()
        } else {
            currentChannelId = null
        }
    }
    // TALMEVIO channels come from the category tree, so paging never applies to them.
    val canPageMore: Boolean
    if (!isTalmevio) {
        val morePage = currentPage(channelPageState)
        // The same test as canLoadMore in the pager above, applied to the current page.
        canPageMore = f5.r_2.l0(morePage.query) && morePage.items.size < morePage.limit
    } else {
        canPageMore = false
    }
    composer.Z(-959483856)
    var zapIndexSlot = composer.P()
    if (zapIndexSlot === empty) {
        // The highlighted position in the zap list starts at 0. ZapIndexEffect below writes it.
        zapIndexSlot = L.r_2.Q(0)
        composer.k0(zapIndexSlot)
    }
    val zapIndexState = zapIndexSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-959482162)
    var keyTrackerSlot = composer.P()
    if (keyTrackerSlot === empty) {
        // One key tracker per call site. KeyResetEffect below reruns each time the overlay opens
        // or closes.
        keyTrackerSlot = KeyRepeatTracker()
        composer.k0(keyTrackerSlot)
    }
    val keyTracker = keyTrackerSlot as KeyRepeatTracker
    composer.w()
    val zapOverlayKey: Boolean = isOverlayOpen(overlayState)
    // The first entry's id is part of the effect key, so switching to a list that starts with
    // another channel reruns ZapIndexEffect.
    val firstEntry = L4.m_2.x0(zapEntries) as ZapEntry?
    L.r_2.g(
        zapOverlayKey,
        activeCategory,
        if (firstEntry != null) firstEntry.id else null,
        ZapIndexEffect(zapEntries, currentChannelId, overlayState, zapIndexState, null),
        composer
    )
    val keyResetKey: Boolean = isOverlayOpen(overlayState)
    L.r_2.e(composer, KeyResetEffect(keyTracker, overlayState, null), keyResetKey)
    composer.Z(-959423956)
    var zapTimerSlot = composer.P()
    if (zapTimerSlot === empty) {
        // One zap timer plus the banner entry and a request counter. ZapStepAction and
        // SwipeZapGesture receive the banner and request states.
        zapTimerSlot = ZapTimer()
        composer.k0(zapTimerSlot)
    }
    val zapTimer = zapTimerSlot as ZapTimer
    composer.w()
    composer.Z(-959421408)
    var zapBannerSlot = composer.P()
    if (zapBannerSlot === empty) {
        zapBannerSlot = L.r_2.Q(null)
        composer.k0(zapBannerSlot)
    }
    val zapBannerState = zapBannerSlot as L.b0_2<Any?>
    composer.w()
    composer.Z(-959419279)
    var zapRequestSlot = composer.P()
    if (zapRequestSlot === empty) {
        zapRequestSlot = L.r_2.Q(0L)
        composer.k0(zapRequestSlot)
    }
    val zapRequestState = zapRequestSlot as L.b0_2<Any?>
    composer.w()
    val zapEnabled: Boolean
    // Zapping requires fullscreen LIVE playback with no channel overlay, no deferred play and no
    // cast dialog or picker open. Any one of those turns it off.
    if (isFullscreen(fullscreenState) &&
        (playingPlanState.value as OverlapPlan?) == OverlapPlan.LIVE &&
        !isOverlayOpen(overlayState) &&
        (pendingActionState.value as X4.a_2?) == null &&
        !(castDialogState.value as Boolean) &&
        !(castPickerState.value as Boolean)
    ) {
        zapEnabled = true
    } else {
        zapEnabled = false
    }
    val zapRequest: Long = (zapRequestState.value as Number).toLong()
    // ZapRequestEffect reruns whenever zapRequestState holds a new value. It receives everything
    // needed to start the chosen channel.
    L.r_2.e(
        composer,
        ZapRequestEffect(
            zapTimer, zapEntries, currentChannelId, zapRequestState, isTalmevio, treeChannels, pageChannels, session,
            registryVm, streamState, playbackStarted, application, pendingActionState, playingChannelState, controller,
            playingPlanState, focusedChannelState, fullscreenState, zapBannerState, null
        ),
        zapRequest
    )
    val zapEnabledKey: Boolean = zapEnabled
    // ZapTimerEffect reruns when zapping is turned on or off and gets the timer and banner state.
    L.r_2.e(composer, ZapTimerEffect(zapEnabled, zapTimer, zapBannerState, null), zapEnabledKey)
    // Rebuilt on every pass, so it always holds the current category index, entries and page data.
    val keyHandler = ChannelKeyHandler(
        keyTracker, activeCategoryIndex, categories, zapEntries, canPageMore, zapIndexState, registryVm, session,
        categoryState, isTalmevio, treeChannels, pageChannels, streamState, playbackStarted, application,
        pendingActionState, playingChannelState, controller, playingPlanState, focusedChannelState, fullscreenState,
        overlayState
    )
    val castDialogOpen = castDialogState.value as Boolean
    val openCastDialog = BoundAction(controller, 5, castDialogState)
    composer.Z(-959335822)
    var dismissCastSlot = composer.P()
    if (dismissCastSlot === empty) {
        // Dismiss setters are created once because they only hold their state object.
        dismissCastSlot = StateSetter(castDialogState, 20)
        composer.k0(dismissCastSlot)
    }
    val dismissCastDialog = dismissCastSlot as X4.a_2
    composer.w()
    // null when nothing is pending. With a deferred play it is the playing channel's name, or an
    // empty string when the channel or its name is missing.
    val pendingTitle: String?
    if ((pendingActionState.value as X4.a_2?) != null) {
        val channel = playingChannel(playingChannelState)
        if (channel != null) {
            pendingTitle = channel.name ?: ""
        } else {
            pendingTitle = ""
        }
    } else {
        pendingTitle = null
    }
    val confirmPending = TripleBoundAction(controller, playbackStarted, pendingActionState, 3)
    composer.Z(-959322998)
    var dismissPendingSlot = composer.P()
    if (dismissPendingSlot === empty) {
        dismissPendingSlot = StateSetter(pendingActionState, 21)
        composer.k0(dismissPendingSlot)
    }
    val dismissPending = dismissPendingSlot as X4.a_2
    composer.w()
    val castPickerOpen = castPickerState.value as Boolean
    val castPicker = CastPickAction(castPickerState, castTargetState, playingChannelState, context, application, scope, controller)
    composer.Z(-959315987)
    var dismissPickerSlot = composer.P()
    if (dismissPickerSlot === empty) {
        dismissPickerSlot = StateSetter(castPickerState, 22)
        composer.k0(dismissPickerSlot)
    }
    val dismissCastPicker = dismissPickerSlot as X4.a_2
    composer.w()
    // CastDialogs gets open flags, actions and dismissers for the cast dialog, the pending-play
    // confirmation and the cast picker.
    CastDialogs.Show(
        castDialogOpen, openCastDialog, dismissCastDialog, pendingTitle, confirmPending, dismissPending,
        castPickerOpen, castPicker, dismissCastPicker, composer, 100860288
    )
    // Guide dialog and registry dialog states start closed through their SaveableDefaults values.
    val guideDialogState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.closedGuideDialog, composer, 6) as L.b0_2
    val registryDialogState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.closedRegistryDialog, composer, 6) as L.b0_2
    val isTalmevioProvider = currentPlaylist(playlist).settings().providerType() == "TALMEVIO"
    val providerEpgWindow: L.Y0_2 = L.r_2.y(registryVm.epgWindow(), composer)
    val programmeListState = L.r_2.y(registryVm.programmes(), composer)
    val epgStatusState = L.r_2.y(registryVm.epgStatus(), composer)
    val providerKey: Boolean = isTalmevioProvider
    // ProviderEffect reruns when the provider flag changes. ProviderStreamEffect also reruns when
    // the live stream id changes.
    L.r_2.e(composer, ProviderEffect(isTalmevioProvider, registryVm, null), providerKey)
    L.r_2.f(isTalmevioProvider, liveStreamId, ProviderStreamEffect(isTalmevioProvider, registryVm, liveStreamId, null), composer)
    val epgAvailable: Boolean
    // The guide counts as available for the TALMEVIO provider whatever the playlist's guide
    // setting says.
    if (isTalmevioProvider) {
        epgAvailable = true
    } else {
        epgAvailable = SettingsRules.isEpgEnabled(currentPlaylist(playlist).settings())
    }
    composer.Z(-959249194)
    var epgMessage: String?
    if (isTalmevioProvider && (providerEpgWindow.value as EpgWindow?) == null) {
        val status: StatusMessage? = k4.m0_2.j(currentEpgStatus(epgStatusState))
        composer.Z(-959245875)
        if (status == null) {
            epgMessage = null
        } else {
            val messageRes = status.messageRes
            val argument = status.argument
            if (argument != null) {
                composer.Z(966016079)
                epgMessage = k4.x_2.M(messageRes, arrayOf<Any>(argument), composer)
            } else {
                composer.Z(966017224)
                epgMessage = k4.x_2.N(composer, messageRes)
            }
            composer.w()
        }
        composer.w()
        // Without a status, the fixed resource text is used only when no live stream plays. With a
        // live stream the message stays null.
        if (epgMessage == null) {
            if (liveStreamId == null) {
                epgMessage = k4.x_2.N(composer, 2131558594)
            } else {
                epgMessage = null
            }
        }
    } else {
        epgMessage = null
    }
    composer.w()
    var epgWindow: EpgWindow?
    if (isTalmevioProvider) {
        epgWindow = providerEpgWindow.value as EpgWindow?
        if (epgWindow == null) {
            epgWindow = EpgWindow(null, null)
        }
    } else {
        epgWindow = epgWindowState.value as EpgWindow?
    }
    var programmes: List<*>?
    if (isTalmevioProvider) {
        programmes = programmeList(programmeListState)
    } else {
        programmes = loadedProgrammes(programmesState)
        val focusedProgrammeChannel = focusedChannel(focusedChannelState)
        val focusedProgrammeId = if (focusedProgrammeChannel != null) focusedProgrammeChannel.streamId() else null
        val playingProgrammeChannel = playingChannel(playingChannelState)
        if (focusedProgrammeId != (if (playingProgrammeChannel != null) playingProgrammeChannel.streamId() else null)) {
            programmes = null
        }
        if (programmes == null) {
            programmes = emptyItems
        }
    }
    composer.Z(-959220248)
    val epgWindowChanged = composer.g(epgWindow)
    var epgCallbackSlot = composer.P()
    if (epgWindowChanged || epgCallbackSlot === empty) {
        // Rebuilt when the guide window changes, so the callback always holds the current window.
        epgCallbackSlot = BoundAction(castTargetState, 6, epgWindow)
        composer.k0(epgCallbackSlot)
    }
    val epgCallback = epgCallbackSlot as X4.a_2
    composer.w()
    L.r_2.i(epgCallback, composer)
    composer.Z(-959213096)
    // The guide dialog shows the focused channel, or the playing one when nothing is focused. For
    // TALMEVIO its id is the live stream id; otherwise it is the focused channel's stream id.
    if (isGuideDialogOpen(guideDialogState)) {
        val focusedGuideChannel = focusedChannel(focusedChannelState)
        val dialogChannel = if (focusedGuideChannel == null) playingChannel(playingChannelState) else focusedGuideChannel
        val dialogChannelId: String?
        if (isTalmevioProvider) {
            dialogChannelId = liveStreamId
        } else {
            val focusedDialogChannel = focusedChannel(focusedChannelState)
            dialogChannelId = if (focusedDialogChannel != null) focusedDialogChannel.streamId() else null
        }
        composer.Z(-959204758)
        val guideChanged = composer.g(guideDialogState)
        var closeGuideSlot = composer.P()
        if (guideChanged || closeGuideSlot === empty) {
            closeGuideSlot = StateSetter(guideDialogState, 23)
            composer.k0(closeGuideSlot)
        }
        val closeGuide = closeGuideSlot as X4.a_2
        composer.w()
        // Programmes are passed only while the player is visible. Otherwise the dialog gets an
        // empty list.
        f3.a_2.g(
            dialogChannel, epgWindow, repository, dialogChannelId, registry, closeGuide, epgMessage,
            if (isPlayerVisible(playerVisibleState)) programmes else emptyItems, true, composer, 117473792
        )
    }
    composer.w()
    composer.Z(-959178063)
    // While the registry dialog is open, both its dismiss and confirm callbacks are StateSetters
    // over the dialog's own state.
    if (isRegistryDialogOpen(registryDialogState)) {
        composer.Z(-959173935)
        val dismissChanged = composer.g(registryDialogState)
        var dismissRegistrySlot = composer.P()
        if (dismissChanged || dismissRegistrySlot === empty) {
            dismissRegistrySlot = StateSetter(registryDialogState, 24)
            composer.k0(dismissRegistrySlot)
        }
        val dismissRegistry = dismissRegistrySlot as X4.a_2
        composer.w()
        composer.Z(-959172335)
        val confirmChanged = composer.g(registryDialogState)
        var confirmRegistrySlot = composer.P()
        if (confirmChanged || confirmRegistrySlot === empty) {
            confirmRegistrySlot = StateSetter(registryDialogState, 25)
            composer.k0(confirmRegistrySlot)
        }
        val confirmRegistry = confirmRegistrySlot as X4.a_2
        composer.w()
        k4.r0_2.d(registry, dismissRegistry, confirmRegistry, null, composer, 8)
    }
    composer.w()
    composer.Z(-959166692)
    // While the player is visible, only the player layer is composed and the function returns
    // early. The home layout, side menu and zap banner below are skipped.
    if (isPlayerVisible(playerVisibleState)) {
        val player = playerState.value as ExoPlayer?
        val surface = surfaceState.value as PlayerSurfaceState?
        val channel = playingChannel(playingChannelState)
        // Controls show in fullscreen, or when something is selected in the windowed player.
        val showControls = isFullscreen(fullscreenState) || (selectedItem.value as SelectedItem?) != null
        val zapBanner = zapBannerState.value as ZapEntry?
        val windowed = !isFullscreen(fullscreenState)
        val status: PlayerStatus = currentStatus(statusState)
        val trackInfo: TrackInfo = currentTrackInfo(trackInfoState)
        val fullscreen = isFullscreen(fullscreenState)
        val overlayOpen = isOverlayOpen(overlayState)
        val subtitleTracks = currentSubtitleTracks(subtitleTracksState)
        val volume = currentVolume(volumeState)
        val errorCode = currentErrorCode(errorCodeState)
        // Channel info is offered when a channel plays or the stream is live. Otherwise the action
        // is null.
        val infoAction =
            if (playingChannel(playingChannelState) == null && (streamState.value as StreamState?) !is LiveStreamState) null
            else PlayerInfoAction(
                controller, registryVm, context, playingChannelState, focusedChannelState, playingPlanState,
                selectedItem, playerVisibleState, 0
            )
        composer.Z(-959047098)
        val openGuide: X4.a_2?
        if (isFullscreen(fullscreenState) && ((playingPlanState.value as OverlapPlan?) == OverlapPlan.LIVE && epgAvailable)) {
            composer.Z(-959044599)
            val guideChanged = composer.g(guideDialogState)
            var openGuideSlot = composer.P()
            if (guideChanged || openGuideSlot === empty) {
                openGuideSlot = StateSetter(guideDialogState, 26)
                composer.k0(openGuideSlot)
            }
            openGuide = openGuideSlot as X4.a_2
            composer.w()
        } else {
            openGuide = null
        }
        composer.w()
        var currentEpg: EpgEntry? = epgWindow!!.current
        // The current programme is kept only for fullscreen LIVE playback. Other cases pass null.
        if (!isFullscreen(fullscreenState) || (playingPlanState.value as OverlapPlan?) != OverlapPlan.LIVE) {
            currentEpg = null
        }
        // The playing channel's 1-based position in the page. Index 4 shows as 5, and a channel
        // not on the page gives null.
        val playingIndex = pageChannels.indexOfFirst { item ->
            val playing = playingChannel(playingChannelState)
            (item as Channel).streamId() == (if (playing != null) playing.streamId() else null)
        }
        var playingIndexOrNull: Int? = playingIndex
        if (playingIndex < 0) {
            playingIndexOrNull = null
        }
        val playingNumber = if (playingIndexOrNull != null) playingIndexOrNull + 1 else null
        // FavoriteAction gets all the states used by the isFavorite cases above, so toggling
        // follows the same three cases.
        val favoriteAction = FavoriteAction(
            liveStreamId, fullscreenState, selectedItem, watchVm, playingChannelState, registryVm,
            favoriteStreamIds, playlist
        )
        composer.Z(-959157590)
        val playerVisibleChangedForClose = composer.g(playerVisibleState)
        var closePlayerSlot = composer.P()
        if (playerVisibleChangedForClose || closePlayerSlot === empty) {
            closePlayerSlot = StateSetter(playerVisibleState, 27)
            composer.k0(closePlayerSlot)
        }
        val closePlayer = closePlayerSlot as X4.a_2
        composer.w()
        val toggleFirst = ControllerToggle(controller, 0)
        // Previous and next share every argument except the final 0 or 1.
        val zapPrevious = ZapStepAction(
            zapEnabled, zapEntries, zapTimer, currentChannelId, isTalmevio, session, treeChannels, pageChannels,
            zapBannerState, zapRequestState, 0
        )
        val zapNext = ZapStepAction(
            zapEnabled, zapEntries, zapTimer, currentChannelId, isTalmevio, session, treeChannels, pageChannels,
            zapBannerState, zapRequestState, 1
        )
        val toggleSecond = ControllerToggle(controller, 1)
        val action1 = ControllerAction(controller, 1)
        val action2 = ControllerAction(controller, 2)
        val action3 = ControllerAction(controller, 3)
        val action4 = ControllerAction(controller, 4)
        val action5 = ControllerAction(controller, 5)
        val action6 = ControllerAction(controller, 6)
        val action7 = ControllerAction(controller, 7)
        val action8 = ControllerAction(controller, 8)
        val externalPlayer = ExternalPlayerAction(watchVm, playerCache, context, playingChannelState, streamState)
        val action9 = ControllerAction(controller, 9)
        val action10 = ControllerAction(controller, 10)
        val action11 = ControllerAction(controller, 11)
        composer.Z(-959114575)
        var openOverlaySlot = composer.P()
        if (openOverlaySlot === empty) {
            // Overlay open and close setters are created once and reused.
            openOverlaySlot = StateSetter(overlayState, 28)
            composer.k0(openOverlaySlot)
        }
        val openOverlay = openOverlaySlot as X4.a_2
        composer.w()
        composer.Z(-959112366)
        var closeOverlaySlot = composer.P()
        if (closeOverlaySlot === empty) {
            closeOverlaySlot = StateSetter(overlayState, 29)
            composer.k0(closeOverlaySlot)
        }
        val closeOverlay = closeOverlaySlot as X4.a_2
        composer.w()
        // The player's parts read the playing position and the settings' subtitle style (PlayerLocals).
        composeWith(composer) { PlayerLocals(controller) { val composer = currentComposer
        // All values are passed by position, with the channel list built as a composable lambda
        // from ChannelListContent. The trailing integers are passed with them unchanged.
        PlayerLayer(
            player, surface, channel, scaleMode, showControls, isFavorite, favoriteAction, closePlayer, toggleFirst,
            zapPrevious, zapNext, zapBanner, zapEnabled, toggleSecond, action1, windowed, status, action2,
            action3, trackInfo, action4, action5, action6, action7, action8, externalPlayer, subtitleTracks, action9,
            volume, action10, errorCode, action11, keyHandler, fullscreen, overlayOpen,
            openOverlay, closeOverlay,
            T.f.b(
                composer, -983895456,
                ChannelListContent(
                    categories, activeCategoryIndex, zapEntries, currentChannelId, isTalmevio, categoryTree, session,
                    zapIndexState, favoriteStreamIds, playlist, channelPageState, treeChannels, pageChannels,
                    registryVm, streamState, playbackStarted, application, pendingActionState, playingChannelState,
                    controller, playingPlanState, focusedChannelState, fullscreenState, overlayState, categoryState
                )
            ),
            infoAction, castTarget, openGuide, currentEpg, playingNumber, composer,
            8, 1073741824, 2097152, 14352384, 0
        )
        } }
        composer.w()
        // When present, the restart scope is given a HomeScreenRestart built from the same
        // arguments. Its last argument is 0 here and 1 at the end of the function.
        val restartScope = composer.x()
        if (restartScope != null) {
            restartScope.d(
                HomeScreenRestart(
                    repository, bookmarks, streamApi, credentials, registry, pinGuard, pins, pinState,
                    onOpenSettings, onOpenPlayer, onOpenGuide, onOpenSearch, onOpenRecordings, onOpenProfile,
                    changed, changed1, 0
                )
            )
        }
        return
    }
    composer.w()
    composer.Z(-959030097)
    val contentFocusSlot = composer.P()
    val contentFocus = (if (contentFocusSlot === empty) A1.e_2.r(composer) else contentFocusSlot) as b0.l_2
    composer.w()
    composer.Z(-959028172)
    var planFocusSlot = composer.P()
    if (planFocusSlot === empty) {
        planFocusSlot = L.r_2.Q(false)
        composer.k0(planFocusSlot)
    }
    // Set when content should take focus. PlanFocusEffect reruns on the flag or a new plan, and
    // the side menu's focusContent action receives the same flag.
    val planFocusPending = planFocusSlot as L.b0_2<Any?>
    composer.w()
    val planFocusValue = planFocusPending.value as Boolean
    val planForFocus = currentPlan(planState)
    composer.Z(-959025285)
    val planChangedForFocus = composer.g(planState)
    var planFocusEffectSlot = composer.P()
    if (planChangedForFocus || planFocusEffectSlot === empty) {
        planFocusEffectSlot = PlanFocusEffect(planFocusPending, planState, contentFocus, null)
        composer.k0(planFocusEffectSlot)
    }
    val planFocusEffect = planFocusEffectSlot as X4.e_2
    composer.w()
    L.r_2.f(planFocusValue, planForFocus, planFocusEffect, composer)
    composer.Z(-959015980)
    var categoryFocusPendingSlot = composer.P()
    if (categoryFocusPendingSlot === empty) {
        categoryFocusPendingSlot = L.r_2.Q(false)
        composer.k0(categoryFocusPendingSlot)
    }
    // The same mechanism for the category list. The side menu's focusCategories action receives
    // categoryFocusPending.
    val categoryFocusPending = categoryFocusPendingSlot as L.b0_2<Any?>
    composer.w()
    val categoryFocusValue = categoryFocusPending.value as Boolean
    val planForCategory = currentPlan(planState)
    composer.Z(-959013073)
    val planChangedForCategory = composer.g(planState)
    var categoryPlanSlot = composer.P()
    if (planChangedForCategory || categoryPlanSlot === empty) {
        categoryPlanSlot = CategoryPlanEffect(categoryFocusPending, planState, categoryFocus, null)
        composer.k0(categoryPlanSlot)
    }
    val categoryPlanEffect = categoryPlanSlot as X4.e_2
    composer.w()
    L.r_2.f(categoryFocusValue, planForCategory, categoryPlanEffect, composer)
    // StartPageEffect reruns when the plan or the start page setting changes.
    L.r_2.f(
        currentPlan(planState),
        currentPlaylist(playlist).settings().startPage,
        StartPageEffect(registryVm, planState, null),
        composer
    )
    val isTv = k4.x_2.J(composer)
    val configurationLocal: L.I_2 = t0.P_2.a
    val screenWidthDp = (composer.m(configurationLocal) as Configuration).screenWidthDp
    val screenHeightDp = (composer.m(configurationLocal) as Configuration).screenHeightDp
    val compactLayout: Boolean
    // Compact only on non-TV screens narrower than 600 dp. For example, a 411 dp phone is compact,
    // while a 960 dp tablet or any TV uses the side-menu row.
    if (!isTv && screenWidthDp < 600) {
        compactLayout = true
    } else {
        compactLayout = false
    }
    // The UI scale is read as a float, and anything below 1.0 counts as small.
    val smallScale = (composer.m(ThemeLocals.uiScale) as Number).toFloat() < 1.0f
    val menuBadges = L.r_2.y(registryVm.menuBadges(), composer)
    // Built once per pass and invoked in whichever layout is chosen below, with that layout's
    // modifier.
    val homeContent: T.a_2 = T.f.b(
        composer, 285232875,
        HomeContent(
            onOpenGuide, onOpenSearch, menuBadges, playlist, repository, compactLayout, registryVm, onOpenRecordings,
            searchVm, session, watchVm, leftPanelState, rightPanelState, vodVm, planState, scaleMode, isFavorite,
            playerVisibleState, castTarget, pageChannels, isTalmevioProvider, epgWindow, epgAvailable, screenHeightDp,
            smallScale, guideDialogState, epgMessage, programmes, categoryState, searchBarState, menuFocus,
            optionItems, flatCategories, queryState, filteredCategories, contentFocus, pager, playingChannelState,
            playerState, surfaceState, fullscreenState, selectedItem, liveStreamId, favoriteStreamIds, controller,
            streamState, context, focusedChannelState, playingPlanState, epgWindowState, categoryDataState,
            playbackStarted, application, pendingActionState, updateInfo, categoryFocus, isTv, accountInfo, messages,
            expiryState, sortMenuState, downloads, recordings, reminders, seriesItems, favoriteIdsState, watchHistory,
            watchProgress, watchItems, seriesVm, playerCache, detailsState, lockState, unlockState, pinTimeout,
            bookmarksVm, lockedIds, lockedCategories, pinCode, pinError, pinPrompt
        )
    )
    // Attaches the sync handling to the current registry session.
    SyncEffect.Attach(session, composer, 0)
    // Swipe zapping needs zapping enabled and at least one entry, and is off on televisions.
    val swipeEnabled = zapEnabled && !zapEntries.isEmpty() && !PlatformInfo.isTelevision()
    val modifierCompanion = X.n_2.b
    // SwipeZapGesture is attached to the root together with swipeEnabled and gets the same
    // entries, timer and states as the zap buttons.
    val rootModifier = k4.n0_2.i(
        androidx.compose.foundation.layout.d_2.e(modifierCompanion),
        swipeEnabled,
        SwipeZapGesture(
            zapEntries, zapTimer, currentChannelId, isTalmevio, session, treeChannels, pageChannels, zapBannerState,
            zapRequestState
        )
    )
    composer.Z(733328855)
    // The root container aligns its children to the top start. The zap banner after the chosen
    // layout is aligned within it.
    val topStart: X.i_2 = X.c_2.t
    val rootPolicy = w.m_2.c(topStart, false, composer)
    composer.Z(-1323940314)
    val rootHash = L.r_2.H(composer)
    val rootLocals = composer.C()
    val rootNodeFactory = s0.i_2.a()
    val rootContent = q0.W_2.i(rootModifier)
    if (composer.B() !is L.d_2) {
        L.r_2.J()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.F()) {
        composer.o(rootNodeFactory)
    } else {
        composer.n0()
    }
    L.r_2.X(composer, s0.i_2.c(), rootPolicy)
    L.r_2.X(composer, s0.i_2.d(), rootLocals)
    val rootSetHash = s0.i_2.b()
    if (composer.F() || composer.P() != rootHash) {
        kotlin.jvm.internal.k_2.y(rootHash, composer, rootHash, rootSetHash)
    }
    kotlin.jvm.internal.k_2.z(0, rootContent, L.D0_2.a(composer), composer, 2058660585)
    val boxScope = androidx.compose.foundation.layout.b_2.a
    // The compact layout shows a column with a top bar, and a drawer that an edge gesture opens.
    if (compactLayout) {
        composer.Z(-75848904)
        composer.Z(967398995)
        var drawerSlot = composer.P()
        if (drawerSlot === empty) {
            drawerSlot = L.r_2.Q(false)
            composer.k0(drawerSlot)
        }
        // The drawer starts closed. The same state is handed to the back handling, the edge
        // gesture and every drawer action.
        val drawerOpen = drawerSlot as L.b0_2<Any?>
        composer.w()
        val drawerOpenValue = drawerOpen.value as Boolean
        composer.Z(967401447)
        var closeDrawerSlot = composer.P()
        if (closeDrawerSlot === empty) {
            closeDrawerSlot = ToggleAction(drawerOpen, 0)
            composer.k0(closeDrawerSlot)
        }
        val closeDrawerOnBack = closeDrawerSlot as X4.a_2
        composer.w()
        // While the drawer is open, closeDrawerOnBack is handed to h3.t_2.a with the open flag.
        h3.t_2.a(drawerOpenValue, closeDrawerOnBack, composer, 48)
        val boxModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion)
        composer.Z(733328855)
        val boxPolicy = w.m_2.c(topStart, false, composer)
        composer.Z(-1323940314)
        val boxHash = L.r_2.H(composer)
        val boxLocals = composer.C()
        val boxNodeFactory = s0.i_2.a()
        val boxContent = q0.W_2.i(boxModifier)
        if (composer.B() !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.F()) {
            composer.o(boxNodeFactory)
        } else {
            composer.n0()
        }
        L.r_2.X(composer, s0.i_2.c(), boxPolicy)
        L.r_2.X(composer, s0.i_2.d(), boxLocals)
        val boxSetHash = s0.i_2.b()
        if (composer.F() || composer.P() != boxHash) {
            kotlin.jvm.internal.k_2.y(boxHash, composer, boxHash, boxSetHash)
        }
        kotlin.jvm.internal.k_2.z(0, boxContent, L.D0_2.a(composer), composer, 2058660585)
        val columnModifier = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.d_2.e(modifierCompanion),
            AppColors.background(composer)
        )
        composer.Z(-483455358)
        val columnPolicy = w.r_2.a(w.h_2.c, X.c_2.F, composer)
        composer.Z(-1323940314)
        val columnHash = L.r_2.H(composer)
        val columnLocals = composer.C()
        val columnNodeFactory = s0.i_2.a()
        val columnContent = q0.W_2.i(columnModifier)
        if (composer.B() !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.F()) {
            composer.o(columnNodeFactory)
        } else {
            composer.n0()
        }
        L.r_2.X(composer, s0.i_2.c(), columnPolicy)
        L.r_2.X(composer, s0.i_2.d(), columnLocals)
        val columnSetHash = s0.i_2.b()
        if (composer.F() || composer.P() != columnHash) {
            kotlin.jvm.internal.k_2.y(columnHash, composer, columnHash, columnSetHash)
        }
        kotlin.jvm.internal.k_2.z(0, columnContent, L.D0_2.a(composer), composer, 2058660585)
        // The home content's player panel reads the playing position and the subtitle style (PlayerLocals).
        composeWith(composer) { PlayerLocals(controller) { val composer = currentComposer
        homeContent.invoke(
            androidx.compose.foundation.layout.d_2.g(kotlin.jvm.internal.k_2.F(modifierCompanion, 1.0f)),
            composer,
            48
        )
        } }
        val topBarPlan = currentPlan(planState)
        val planForFavorites = currentPlan(planState)
        val livePlan = OverlapPlan.LIVE
        // Favourites count as selected only under the LIVE plan with category " favorites". The
        // leading space matches the marker strings that resolveChannelGroup returns.
        val favoritesSelected = planForFavorites == livePlan && currentCategory(categoryState) == " favorites"
        // Plan choices are hidden for the TALMEVIO provider.
        val showPlans = !isTalmevioProvider
        composer.Z(-240052511)
        val topBarSelectChanged = composer.g(planState) or composer.g(categoryState)
        var topBarSelectSlot = composer.P()
        if (topBarSelectChanged || topBarSelectSlot === empty) {
            // Rebuilt when the plan or category state object changes.
            topBarSelectSlot = PlanSelectAction(planState, categoryState, 0)
            composer.k0(topBarSelectSlot)
        }
        val selectPlan = topBarSelectSlot as X4.c_2
        composer.w()
        composer.Z(-240045513)
        val topBarFavoritesChanged = composer.g(planState) or composer.g(categoryState)
        var topBarFavoritesSlot = composer.P()
        if (topBarFavoritesChanged || topBarFavoritesSlot === empty) {
            topBarFavoritesSlot = StatePairAction(planState, categoryState, 1)
            composer.k0(topBarFavoritesSlot)
        }
        val showFavorites = topBarFavoritesSlot as X4.a_2
        composer.w()
        CompactTopBar.Show(
            topBarPlan, favoritesSelected, selectPlan, showFavorites, onOpenSettings, pinGuard, onOpenPlayer,
            showPlans, composer,
            ((changed shr 12) and 0xe000) or (changed and 0x70000) or ((changed shr 9) and 0x380000)
        )
        composer.w()
        composer.v()
        composer.w()
        composer.w()
        composer.Z(-1704599298)
        // The edge gesture area exists only while the drawer is closed. Its gesture effect is
        // rebuilt when screen density changes.
        if (!(drawerOpen.value as Boolean)) {
            val density = composer.m(t0.f0_2.e) as M0.b_2
            val edgeModifier = androidx.compose.foundation.layout.d_2.q(
                androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.d_2.d(boxScope.align(modifierCompanion, X.c_2.w)),
                    20.0f, 0.0f, 2
                ),
                52.0f
            )
            composer.Z(-1704585350)
            val densityChanged = composer.g(density)
            var gestureSlot = composer.P()
            if (densityChanged || gestureSlot === empty) {
                gestureSlot = MenuGestureEffect(drawerOpen, density, null)
                composer.k0(gestureSlot)
            }
            val gestureEffect = gestureSlot as X4.e_2
            composer.w()
            w.m_2.a(n0.A_2.a(edgeModifier, unitKey, gestureEffect), composer, 0)
        }
        composer.w()
        composer.Z(-1704557421)
        // While the drawer is open, every drawer action is built with drawerOpen alongside its
        // callback or state.
        if (drawerOpen.value as Boolean) {
            val drawerPlan = currentPlan(planState)
            val drawerFavoritesSelected = currentPlan(planState) == livePlan && currentCategory(categoryState) == " favorites"
            composer.Z(-1704549322)
            val drawerSelectChanged = composer.g(planState) or composer.g(categoryState)
            var drawerSelectSlot = composer.P()
            if (drawerSelectChanged || drawerSelectSlot === empty) {
                drawerSelectSlot = DrawerPlanAction(planState, categoryState, drawerOpen, 0)
                composer.k0(drawerSelectSlot)
            }
            val drawerSelectPlan = drawerSelectSlot as X4.c_2
            composer.w()
            composer.Z(-1704540759)
            val drawerFavoritesChanged = composer.g(planState) or composer.g(categoryState)
            var drawerFavoritesSlot = composer.P()
            if (drawerFavoritesChanged || drawerFavoritesSlot === empty) {
                drawerFavoritesSlot = DrawerCategoryAction(planState, categoryState, drawerOpen, 0)
                composer.k0(drawerFavoritesSlot)
            }
            val drawerShowFavorites = drawerFavoritesSlot as X4.a_2
            composer.w()
            composer.Z(-1704536976)
            // With 0x4000000 set inside the mask 0x6000000, the second test equals 67108864 and
            // the settings action is rebuilt without comparing onOpenSettings.
            val settingsChanged = ((changed and 0xe000000) xor 0x6000000) > 67108864 && composer.g(onOpenSettings) ||
                (changed and 0x6000000) == 67108864
            var settingsSlot = composer.P()
            if (settingsChanged || settingsSlot === empty) {
                settingsSlot = DrawerCloseAction(onOpenSettings, drawerOpen, 7)
                composer.k0(settingsSlot)
            }
            val drawerSettings = settingsSlot as X4.a_2
            composer.w()
            composer.Z(-1704534663)
            val recordingsChanged = ((changed1 and 0x380) xor 0x180) > 256 && composer.g(onOpenRecordings) ||
                (changed1 and 0x180) == 256
            var recordingsSlot = composer.P()
            if (recordingsChanged || recordingsSlot === empty) {
                recordingsSlot = DrawerCloseAction(onOpenRecordings, drawerOpen, 8)
                composer.k0(recordingsSlot)
            }
            val drawerRecordings = recordingsSlot as X4.a_2
            composer.w()
            composer.Z(-1704524350)
            val registryDialogChanged = composer.g(registryDialogState)
            var registrySlot = composer.P()
            if (registryDialogChanged || registrySlot === empty) {
                registrySlot = StatePairAction(drawerOpen, registryDialogState, 2)
                composer.k0(registrySlot)
            }
            val drawerRegistry = registrySlot as X4.a_2
            composer.w()
            composer.Z(-1704521644)
            val pinGuardChanged = ((changed and 0x70000) xor 0x30000) > 131072 && composer.g(pinGuard) ||
                (changed and 0x30000) == 131072
            var pinGuardSlot = composer.P()
            if (pinGuardChanged || pinGuardSlot === empty) {
                pinGuardSlot = DrawerCloseAction(pinGuard, drawerOpen, 9)
                composer.k0(pinGuardSlot)
            }
            val drawerPinGuard = pinGuardSlot as X4.a_2
            composer.w()
            composer.Z(-1704519504)
            val playerChanged = ((changed and 0x70000000) xor 0x30000000) > 536870912 && composer.g(onOpenPlayer) ||
                (changed and 0x30000000) == 536870912
            var playerSlot = composer.P()
            if (playerChanged || playerSlot === empty) {
                playerSlot = DrawerCloseAction(onOpenPlayer, drawerOpen, 10)
                composer.k0(playerSlot)
            }
            val drawerPlayer = playerSlot as X4.a_2
            composer.w()
            composer.Z(-1704517402)
            var dismissDrawerSlot = composer.P()
            if (dismissDrawerSlot === empty) {
                dismissDrawerSlot = ToggleAction(drawerOpen, 1)
                composer.k0(dismissDrawerSlot)
            }
            val dismissDrawer = dismissDrawerSlot as X4.a_2
            composer.w()
            h3.t_2.f(
                drawerPlan, drawerFavoritesSelected, showPlans, drawerSelectPlan, drawerShowFavorites, drawerSettings,
                drawerRecordings, drawerRegistry, drawerPinGuard, drawerPlayer, dismissDrawer, composer, 0, 6
            )
        }
        composer.w()
    } else {
        composer.Z(-70892314)
        val rowModifier = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.d_2.e(modifierCompanion),
            AppColors.background(composer)
        )
        composer.Z(693286680)
        val rowPolicy = w.W_2.a(w.h_2.a, X.c_2.C, composer)
        composer.Z(-1323940314)
        val rowHash = L.r_2.H(composer)
        val rowLocals = composer.C()
        val rowNodeFactory = s0.i_2.a()
        val rowContent = q0.W_2.i(rowModifier)
        if (composer.B() !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.F()) {
            composer.o(rowNodeFactory)
        } else {
            composer.n0()
        }
        L.r_2.X(composer, s0.i_2.c(), rowPolicy)
        L.r_2.X(composer, s0.i_2.d(), rowLocals)
        val rowSetHash = s0.i_2.b()
        if (composer.F() || composer.P() != rowHash) {
            kotlin.jvm.internal.k_2.y(rowHash, composer, rowHash, rowSetHash)
        }
        kotlin.jvm.internal.k_2.z(0, rowContent, L.D0_2.a(composer), composer, 2058660585)
        val menuPlan = currentPlan(planState)
        val menuFavoritesSelected = currentPlan(planState) == OverlapPlan.LIVE && currentCategory(categoryState) == " favorites"
        val showPlans = !isTalmevioProvider
        val menuModifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion)
        composer.Z(-1704504342)
        val menuSelectChanged = composer.g(planState) or composer.g(categoryState)
        var menuSelectSlot = composer.P()
        if (menuSelectChanged || menuSelectSlot === empty) {
            menuSelectSlot = PlanSelectAction(planState, categoryState, 1)
            composer.k0(menuSelectSlot)
        }
        val menuSelectPlan = menuSelectSlot as X4.c_2
        composer.w()
        composer.Z(-1704498368)
        val menuFavoritesChanged = composer.g(planState) or composer.g(categoryState)
        var menuFavoritesSlot = composer.P()
        if (menuFavoritesChanged || menuFavoritesSlot === empty) {
            menuFavoritesSlot = StatePairAction(planState, categoryState, 3)
            composer.k0(menuFavoritesSlot)
        }
        val menuShowFavorites = menuFavoritesSlot as X4.a_2
        composer.w()
        composer.Z(-1704493863)
        val categoryFocusChanged = composer.g(planState)
        var focusCategoriesSlot = composer.P()
        if (categoryFocusChanged || focusCategoriesSlot === empty) {
            // focusCategories and focusContent each pair the plan state with one of the pending
            // focus flags that the effects above watch.
            focusCategoriesSlot = StatePairAction(planState, categoryFocusPending, 4)
            composer.k0(focusCategoriesSlot)
        }
        val focusCategories = focusCategoriesSlot as X4.a_2
        composer.w()
        composer.Z(-1704489705)
        val contentFocusChanged = composer.g(planState)
        var focusContentSlot = composer.P()
        if (contentFocusChanged || focusContentSlot === empty) {
            focusContentSlot = StatePairAction(planState, planFocusPending, 5)
            composer.k0(focusContentSlot)
        }
        val focusContent = focusContentSlot as X4.a_2
        composer.w()
        composer.Z(-1704482162)
        val registryDialogChanged = composer.g(registryDialogState)
        var openRegistrySlot = composer.P()
        if (registryDialogChanged || openRegistrySlot === empty) {
            openRegistrySlot = ToggleAction(registryDialogState, 2)
            composer.k0(openRegistrySlot)
        }
        val openRegistry = openRegistrySlot as X4.a_2
        composer.w()
        // The side menu gets the plan, favourites state, focus actions, PIN guard, player opener
        // and registry opener. Plan choices are hidden for the TALMEVIO provider.
        SideMenu.Show(
            menuPlan, menuFavoritesSelected, onOpenSettings, menuSelectPlan, menuShowFavorites, focusCategories,
            focusContent, pinGuard, onOpenPlayer, menuModifier, showPlans, openRegistry, composer,
            ((changed shr 18) and 0x380) or 0x30000000 or ((changed shl 6) and 0x1c00000) or ((changed shr 3) and 0xe000000),
            0
        )
        if (!(1.0f > 0.0)) {
            val message = kotlin.jvm.internal.k_2.s("invalid weight ", 1.0f, "; must be greater than zero").toString()
            throw IllegalArgumentException(message)
        }
        val weight = l0.d_2.C(1.0f, Float.MAX_VALUE)
        composeWith(composer) { PlayerLocals(controller) { val composer = currentComposer
        homeContent.invoke(
            androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(weight, true)),
            composer,
            48
        )
        } }
    }
    composer.w()
    composer.v()
    composer.w()
    composer.w()
    composer.w()
    // The banner is drawn last inside the root, above either layout, when a zap entry is pending.
    val zapBanner = zapBannerState.value as ZapEntry?
    composer.Z(967582219)
    if (zapBanner != null) {
        ZapBanner(zapBanner, boxScope.align(modifierCompanion, X.c_2.u), composer, 0)
    }
    composer.w()
    composer.w()
    composer.v()
    composer.w()
    composer.w()
    // The restart path at the end passes 1 as the final argument.
    val restartScope = composer.x()
    if (restartScope != null) {
        restartScope.d(
            HomeScreenRestart(
                repository, bookmarks, streamApi, credentials, registry, pinGuard, pins, pinState,
                onOpenSettings, onOpenPlayer, onOpenGuide, onOpenSearch, onOpenRecordings, onOpenProfile,
                changed, changed1, 1
            )
        )
    }
}

/**
 * When isPlayerReady returns true the block is stored in pending and does not run. Otherwise it
 * runs at once. A later stored block replaces an earlier one.
 */
fun runWhenReady(ready: AtomicBoolean, app: TalmevioApplication, pending: MutableState<(() -> Unit)?>, block: () -> Unit) { if (isPlayerReady(ready, app)) pending.value = block else block() }

/**
 * runWhenReady for the callers that type the pending play's state otherwise (HomeScreen's startPlayback a Boolean,
 * SeriesTaskRunner an EpisodeDownload: erased types); the state holds the deferred play all the same.
 */
@JvmName("runWhenReadyUntyped")
@Suppress("UNCHECKED_CAST")
fun runWhenReady(ready: AtomicBoolean, app: TalmevioApplication, pending: MutableState<*>, block: () -> Unit) =
    runWhenReady(ready, app, pending as MutableState<(() -> Unit)?>, block)

suspend fun resolveChannelGroup(viewModel: RadioViewModel, browseState: MutableState<BrowseUiState>, channelRef: String): String? {
    // Order: the repository's channel group, then favourites, then recents. A channel with a null
    // or blank group, such as "  ", resolves to " ungrouped"; an unknown ref gives null.
    val channel = viewModel.repository.findChannel(channelRef)
    if (channel != null) {
        val group = channel.group
        return if (group == null || group.isBlank()) " ungrouped" else group
    }
    if (browseState.value.favorites.any { it.channelRef == channelRef }) return " favorites"
    if (browseState.value.recents.any { it.channelRef == channelRef }) return " recent"
    return null
}

/** [resolveChannelGroup] under the name that its compiled continuation (LoadContinuation) and the home effects call. */
suspend fun resolveChannelGroupLabel(viewModel: RadioViewModel, browseState: MutableState<BrowseUiState>, channelRef: String): String? =
    resolveChannelGroup(viewModel, browseState, channelRef)

fun playLiveChannel(
    section: MutableState<HomeSection>,
    selectedChannel: MutableState<Channel?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    channel: Channel,
    viewModel: RadioViewModel,
    player: PlayerViewModel,
) {
    // The section and both channel states are set before playback starts, so the player opens on
    // the LIVE section with this channel marked.
    section.value = HomeSection.LIVE
    selectedChannel.value = channel
    playingChannel.value = channel
    showPlayer.value = true
    // The channel is added to recents before playback starts, whether or not the start succeeds.
    viewModel.addToRecent(channel)
    player.startPlayback(channel.url, ContentType.LIVE, channel.name, channel.logoUrl, group = channel.group)
}

fun playOfflineItem(
    keypad: DataSource,
    player: PlayerViewModel,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    playingChannel: MutableState<Channel?>,
    liveMode: MutableState<Boolean>,
    selectedStationUuid: MutableState<String?>,
    watchProgress: MutableState<Map<String, ChannelProgress>>,
    showPlayer: MutableState<Boolean>,
    item: OfflineItem,
) {
    // A locked group asks for unlocking first. The retry passed to unlock runs this same function
    // again and checks the lock once more.
    val group = item.group
    if (keypad.isLocked(group)) {
        keypad.unlock(group) {
            playOfflineItem(keypad, player, ready, app, pending, playingChannel, liveMode, selectedStationUuid, watchProgress, showPlayer, item)
        }
    } else if (isPlayerReady(ready, app)) {
        runWhenReady(ready, app, pending) {
            playOfflineItem(keypad, player, ready, app, pending, playingChannel, liveMode, selectedStationUuid, watchProgress, showPlayer, item)
        }
    } else {
        // The file path becomes a file URI, and the playing channel gets no group and sort order
        // 0.
        val uri = Uri.fromFile(File(item.filePath)).toString()
        playingChannel.value = Channel(name = item.title, url = uri, tvgId = null, logoUrl = item.logoUrl, group = null, sortOrder = 0)
        liveMode.value = false
        val contentId = item.contentId
        // Recordings are not tracked as watch targets and never resume
        val isRecording = contentId.startsWith("rec:")
        val watchTarget = if (isRecording) {
            null
        } else {
            WatchTarget(
                item.source, item.contentId, if (item.isEpisode) "EPISODE" else "MOVIE", item.title, item.logoUrl,
                item.group, item.seriesId, item.seriesTitle, item.season, item.episode,
            )
        }
        selectedStationUuid.value = null
        var startPositionMs = 0L
        if (!isRecording) {
            // Resume only unfinished items watched for at least 30 s and not past 90 %
            val resumeAt = watchProgress.value[contentId]
                ?.takeIf { !it.finished && it.positionMs >= 30_000L && !(it.durationMs > 0L && it.positionMs >= it.durationMs * 0.9) }
                ?.positionMs
            // For example, with duration 3,600,000 ms, position 3,300,000 passes 90 % (3,240,000)
            // and starts at 0. Position 600,000 resumes there, and 20,000 starts at 0. A duration
            // of 0 leaves only the 30 s rule.
            if (resumeAt != null) startPositionMs = resumeAt
        }
        // Subtitle lookup context is built only for the "talmevio" source; the series title, when
        // present, is used in place of the episode title.
        val subtitleContext = if (item.source == "talmevio") {
            SubtitleContext(contentId = item.contentId, title = item.seriesTitle ?: item.title, season = item.season, episode = item.episode)
        } else {
            null
        }
        // The history key prefixes the content id. For example, "rec:12" gives "offline|rec:12".
        val historyKey = "offline|" + contentId
        // Each subtitle path becomes a file URI in the same order.
        val subtitleUris = item.subtitlePaths.map { Uri.fromFile(File(it)).toString() }
        player.startPlayback(
            uri, ContentType.VOD, item.title, item.logoUrl,
            subtitleContext = subtitleContext,
            historyKey = historyKey,
            group = item.group,
            watchTarget = watchTarget,
            startPositionMs = startPositionMs,
            subtitleUris = subtitleUris,
        )
        // The player is shown only after playback has been requested.
        showPlayer.value = true
    }
}

/**
 * The tree's name for [playOfflineItem] with the request that [SharedStateHolder] hands on: a download's or a recording's
 * file (its name as the title), its poster, category, watch scope ([OfflineItem.source]) and key ("rec:" for a recording).
 */
fun startVodPlayback(
    keypad: DataSource, player: PlayerViewModel, ready: AtomicBoolean, app: TalmevioApplication, pending: MutableState<(() -> Unit)?>,
    playingChannel: MutableState<Channel?>, liveMode: MutableState<Boolean>, selectedStationUuid: MutableState<String?>,
    watchProgress: MutableState<Map<String, ChannelProgress>>, showPlayer: MutableState<Boolean>, request: OfflinePlayRequest,
) = playOfflineItem(
    keypad, player, ready, app, pending, playingChannel, liveMode, selectedStationUuid, watchProgress, showPlayer,
    OfflineItem(
        request.path, request.title, request.posterUrl, request.category, request.watchScope,
        request.contentKey, request.isEpisode, request.seriesId, request.seriesName, request.season, request.episode, emptyList(),
    ),
)

fun playRadioStation(
    pending: MutableState<(() -> Unit)?>,
    section: MutableState<HomeSection>,
    selectedStationUuid: MutableState<String?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    station: RadioStationEntity,
    app: TalmevioApplication,
    ready: AtomicBoolean,
    player: PlayerViewModel,
) {
    // The same defer rule as playOfflineItem. While isPlayerReady is true, the whole call is
    // stored in pending and repeated later.
    if (isPlayerReady(ready, app)) {
        runWhenReady(ready, app, pending) {
            playRadioStation(pending, section, selectedStationUuid, playingChannel, showPlayer, station, app, ready, player)
        }
    } else {
        // The section switches to RADIOS and the station uuid is stored. The station's favicon
        // serves as the logo, and the channel has no group.
        section.value = HomeSection.RADIOS
        selectedStationUuid.value = station.stationUuid
        playingChannel.value = Channel(name = station.name, url = station.url, tvgId = null, logoUrl = station.favicon, group = null, sortOrder = 0)
        showPlayer.value = true
        player.startPlayback(station.url, ContentType.LIVE, station.name, station.favicon)
    }
}

fun openSessionChannel(
    viewModel: RadioViewModel,
    sessionState: State<SessionState>,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    channelRef: String,
    displayName: String,
) {
    // Re-selecting the channel that is already playing and not stopped calls session.play with
    // false. Any other channel starts a new session through runWhenReady.
    val playing = sessionState.value as? Playing
    if (playing != null && !playing.stopped && playing.channelRef == channelRef) {
        viewModel.session.play(channelRef, displayName, false)
    } else {
        runWhenReady(ready, app, pending) { viewModel.startSession(channelRef, displayName) }
    }
}

fun zapChannel(
    entries: ArrayList<ZapEntry>,
    throttle: ZapThrottle,
    currentRef: String?,
    sessionMode: Boolean,
    keypad: DataSource,
    sessionRows: List<SessionRow>,
    channels: List<Channel>,
    selectedEntry: MutableState<ZapEntry?>,
    lastZapAt: MutableState<Long>,
    direction: Int,
    repeatCount: Int,
) {
    // One timestamp is used for input, throttle and result, so all three agree.
    val now = SystemClock.elapsedRealtime()
    val currentIndex = entries.indexOfFirst { it.channelRef == currentRef }
    val size = entries.size
    // Lock checks index sessionRows or channels with the entry's position, so those lists must
    // have the same order as entries.
    val isLocked: (Int) -> Boolean = { index ->
        val group = if (sessionMode) sessionRows.getOrNull(index)?.channel?.group else channels.getOrNull(index)?.group
        group != null && keypad.isLocked(group)
    }
    throttle.lastInputAt = now
    var target: Int? = null
    // The first press, with repeatCount 0, always moves. A held key moves only once cooldownMs has
    // passed since the last move.
    if (repeatCount <= 0 || now - throttle.lastZapAt >= throttle.cooldownMs) {
        // Starting from pendingIndex lets quick presses step on from the last target rather than
        // from the channel still playing.
        val start = throttle.pendingIndex ?: currentIndex
        var next: Int? = null
        if (size > 0) {
            val step = if (direction >= 0) 1 else -1
            var index = start
            // Walk around the list once, skipping the start entry and locked entries
            for (i in 0 until size) {
                // With 5 entries, stepping back from 0 gives ((0 - 1) % 5 + 5) % 5 = 4. A start of
                // -1 (current not found) goes to 0 forward or 4 back.
                index = if (index < 0) {
                    if (step > 0) 0 else size - 1
                } else {
                    ((index + step) % size + size) % size
                }
                // The start entry and locked entries are skipped. With one entry, or every other
                // entry locked, no target is found and nothing changes.
                if (index != start && !isLocked(index)) {
                    next = index
                    break
                }
            }
        }
        if (next != null) {
            throttle.pendingIndex = next
            throttle.lastZapAt = now
            target = next
        }
    }
    if (target != null) {
        // Only the shown entry is set here. The throttle's pendingIndex keeps the position for the
        // next press.
        selectedEntry.value = entries.getOrNull(target)
    }
    // Recorded on every call, even when no move happened.
    lastZapAt.value = now
}

fun onStopPressed(
    player: PlayerViewModel,
    viewModel: RadioViewModel,
    context: Context,
    playingChannel: MutableState<Channel?>,
    selectedChannel: MutableState<Channel?>,
    selectedStationUuid: MutableState<String?>,
    pending: MutableState<(() -> Unit)?>,
    showPlayer: MutableState<Boolean>,
) {
    // Playback and session stop first, then all selection states are cleared. Clearing pending
    // keeps a deferred play from starting later.
    player.stop("stop pressed on the player")
    viewModel.session.stop()
    playingChannel.value = null
    selectedChannel.value = null
    selectedStationUuid.value = null
    pending.value = null
    showPlayer.value = false
    // The toast text comes from a string resource id.
    Toast.makeText(context, context.getString(2131558785), Toast.LENGTH_SHORT).show()
}

fun toggleFavorite(
    channelRef: String?,
    liveMode: MutableState<Boolean>,
    selectedVod: MutableState<SelectedVod?>,
    vodViewModel: VodViewModel,
    playingChannel: MutableState<Channel?>,
    viewModel: RadioViewModel,
    favoriteRefs: State<Set<String>>,
    browseState: State<BrowseUiState>,
) {
    // In VOD mode the selected VOD item is toggled, and nothing happens when none is selected.
    if (!liveMode.value) {
        val vod = selectedVod.value
        if (vod != null) {
            vodViewModel.toggleFavorite(vod.id, vod.title, vod.posterUrl, vod.type, vod.source)
        }
    } else if (channelRef != null) {
        val channel = playingChannel.value
        if (channel != null) {
            val isFavorite = favoriteRefs.value.contains(channelRef)
            viewModel.toggleFavoriteRef(isFavorite, channelRef, channel.name, channel.logoUrl)
        }
    } else {
        // Live playback without a ref checks favourites by the channel's URL in the browse state.
        val channel = playingChannel.value
        if (channel != null) {
            val isFavorite = browseState.value.favoriteUrls.contains(channel.url)
            viewModel.toggleFavorite(channel, isFavorite)
        }
    }
}

fun playAtIndex(
    sessionMode: Boolean,
    sessionRows: List<SessionRow>,
    channels: List<Channel>,
    keypad: DataSource,
    viewModel: RadioViewModel,
    sessionState: State<SessionState>,
    ready: AtomicBoolean,
    app: TalmevioApplication,
    pending: MutableState<(() -> Unit)?>,
    section: MutableState<HomeSection>,
    player: PlayerViewModel,
    selectedChannel: MutableState<Channel?>,
    playingChannel: MutableState<Channel?>,
    showPlayer: MutableState<Boolean>,
    index: Int,
) {
    // Session mode unlocks the channel's group and then opens the session channel. An index
    // outside the list does nothing in either mode.
    if (sessionMode) {
        val channel = sessionRows.getOrNull(index)?.channel
        if (channel != null) {
            keypad.unlock(channel.group) {
                openSessionChannel(viewModel, sessionState, ready, app, pending, channel.channelRef, channel.name)
            }
        }
    } else {
        val channel = channels.getOrNull(index)
        if (channel != null) {
            // Outside session mode the channel opens through openChannel with the same keypad,
            // section and player states.
            openChannel(keypad, section, viewModel, player, selectedChannel, playingChannel, showPlayer, ready, app, pending, channel)
        }
    }
}

@Composable
fun renderPlayer(
    exoPlayer: ExoPlayer,
    playerState: PlayerState,
    channel: Channel,
    settings: PlayerSettings,
    showControls: Boolean,
    isMuted: Boolean,
    onClose: () -> Unit,
    onNext: () -> Unit,
    onPrev: () -> Unit,
    onPlayPause: (() -> Unit)? = null,
    recordControl: RecordControl? = null,
    sleepRemaining: Int? = null,
    epgData: NowNextPair? = null,
    overlayVisible: Boolean = false,
    modifier: Modifier,
) {
    // The local settings state is rebuilt whenever the caller passes different settings. It is
    // handed to PlayerScreenContent.
    val settings = remember(settings) { mutableStateOf(settings) }
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    val accumulator = remember { FrameAccumulator() }
    ContentContainer(modifier = modifier
        .background(ColorConstants.playerBackground, RoundedCornerShape(AppDimens.playerCornerRadius))
        .clip(RoundedCornerShape(AppDimens.playerCornerRadius))
        .pointerInput(Unit) {
            // Each gesture starts on the first down even if a child consumed it, and events are
            // read in the Initial pass, before children see them.
            awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = false)
                accumulator.start(down, audioManager)
                while (true) {
                    val all = awaitPointerEvent(PointerEventPass.Initial)
                    // The gesture ends when the accumulator returns true. size is the player area
                    // in pixels, so swipe distances are measured against it.
                    if (accumulator.process(all, size.width, size.height)) break
                }
            }
        }) {
        // All values are passed by position, with the local settings state in place of the
        // parameter.
        PlayerScreenContent(exoPlayer, channel, overlayVisible, playerState, onPrev, sleepRemaining, epgData, settings, showControls, isMuted, onClose, recordControl, onPlayPause, onNext)
    }
}
