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
    onGuidePastScroll: (Int) -> Unit,
    onBrowseOnDemand: PlayerActions,
    onLoadMoreChannels: (Int) -> Unit,
    onOpenSettings: DownloadNowPlayingAction,
    content: List<TrackOption>,
    onStop: (Int) -> Unit,
    lastPlaybackState: Float,
    onApplySubtitleOffset: (Int) -> Unit,
    playerHeight: Int?,
    onApplyQuality: (Int) -> Unit,
    onApplySpeed: (Int) -> Unit,
    hasVideoContent: Boolean,
    seekable: Boolean,
    onRecommend: () -> Unit,
    onOpenDownloads: () -> Unit,
    playerLayer: @Composable () -> Unit,
    onFetchChannelSubtitles: () -> Unit,
    mediaRouterState: RecordControl?,
    onSeekToLive: (() -> Unit)?,
    upsert: NowNextProgramme?,
    activeLayerIndex: Int?
) {
    // Keyed on playbackState, so a new value from the caller discards any size picked locally in
    // the menu.
    val screenSize = remember(playbackState) { mutableStateOf(playbackState) }
    val gestureVolume = remember { mutableStateOf(0.0f) }
    // Distance a drag has to cover before it counts as a swipe gesture
    val swipeThreshold = with(LocalDensity.current) { 64.toDp() }
    val playerMode = remember { mutableStateOf(PlayerMode.CHANNEL) }
    val frameAccumulator = remember { FrameAccumulator() }
    // A failed cast leaves this null, and the gesture handler receives it as nullable.
    val audioManager = LocalContext.current.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    val showControls = remember { mutableStateOf(true) }
    // Bumped on every user interaction so the auto-hide timer restarts
    val interactionCount = remember { mutableStateOf(0) }
    // The effect body receives the shared showControls state, so a restarted timer still hides the
    // same bars.
    LaunchedEffect(interactionCount.value, remember { AutoHideControlsEffect(showControls, null) })

    val focusRequester = remember { FocusRequester() }
    // Runs once on first composition to request focus for the root node.
    LaunchedEffect(Unit, remember { InitialFocusEffect(focusRequester, null) })
    // Remembered per seekable value, so the effect restarts with the current flag and moves focus
    // again.
    LaunchedEffect(seekable, remember(seekable) { RefocusEffect(seekable, focusRequester, null) })
    DisposableEffect(Unit, PlayerScreenEffects.releaseOnDispose)

    val isPip = PipMode.isActive()

    val bottomBarFocus = remember { FocusRequester() }
    val topBarFocus = remember { FocusRequester() }
    val progressFocus = remember { FocusRequester() }
    val topBarFocused = remember { mutableStateOf(false) }
    // Together with topBarFocused and seekInProgress, this is cleared when the controls hide.
    val bottomBarFocused = remember { mutableStateOf(false) }
    val seekInProgress = remember { mutableStateOf(false) }
    val optionsMenuVisible = remember { mutableStateOf(false) }
    val optionsNavigation = remember { mutableStateOf(MenuNavigation()) }
    val focusTarget = remember { mutableStateOf<FocusTarget?>(null) }
    val actionMode = remember { mutableStateOf(ActionMode.NONE) }
    val actionMenuVisible = remember { mutableStateOf(false) }
    val actionNavigation = remember { mutableStateOf(MenuNavigation()) }
    val epgTime = remember { mutableStateOf<Long?>(null) }
    // A plain set, not snapshot state, so adding or removing keys never triggers recomposition;
    // remember keeps the same set across recompositions.
    val pressedKeys = remember { LinkedHashSet<Key>() }

    val context = LocalContext.current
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
        stringResource(R.string.option_default_audio),
        stringResource(R.string.option_automatic),
        stringResource(R.string.option_online_prefix),
        stringResource(R.string.option_subtitle_search),
    )

    // Falls back to the effective offset whenever the explicit offset yields no label.
    val subtitleOffsetLabel = optionalOffsetLabel(subtitleState.offset)
        ?: offsetLabel(subtitleState.effectiveOffset())

    // Locale.ROOT keeps the lowercasing independent of the device language; a mode labelled "FIT"
    // becomes "Fit".
    val screenSizeLabels = ScreenSizeMode.entries.map { mode ->
        mode.label.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
    }
    // The ordinal doubles as the menu index and as the number in the "size:N" keys, so reordering
    // ScreenSizeMode entries changes both.
    val screenSizeIndex = screenSize.value.ordinal

    val optionRows = buildList<OptionRow> {
        // --- Subtitle option ---
        val onlineAvailable = subtitleState.onlineAvailable
        // The row appears in fullscreen even with no tracks and no online source, because the
        // load-file choice is only offered there.
        if (isFullscreen || subtitleState.tracks.isNotEmpty() || onlineAvailable) {
            val choices = buildList<OptionChoice> {
                // Off must stay the first choice, since every fallback index of 0 in selectedIndex
                // points at it.
                add(OptionChoice("off", optionStrings.off, null, true))
                // Subtitle tracks fill indices 1 to n, matching the +1 offset used for
                // selectedIndex.
                for (track in subtitleState.textTracks()) {
                    add(OptionChoice("track:" + track.id, track.label))
                }
                subtitleState.files.forEachIndexed { index, file ->
                    add(OptionChoice("file:" + index, file.name))
                }
                if (isFullscreen) {
                    add(OptionChoice("load", optionStrings.loadFile, null, true))
                }
                if (isFullscreen) {
                    add(
                        if (onlineAvailable) {
                            OptionChoice("online", optionStrings.getOnline, null, true)
                        } else {
                            // Still listed when online search is unavailable, but disabled and
                            // carrying the needs-account hint.
                            OptionChoice("online", optionStrings.getOnline, optionStrings.onlineNeedsAccount, false)
                        }
                    )
                }
                if (isFullscreen && onlineAvailable) {
                    // At most six language search entries are added.
                    for ((code, name) in onlineSubtitleLanguages.take(6)) {
                        add(OptionChoice("online:$code", "${optionStrings.subtitleSearch}$name"))
                    }
                }
            }
            val selectedTrack = subtitleState.selectedTrack
            val onlineSubtitle = subtitleState.onlineSubtitle
            val selectedFileName = subtitleState.selectedFileName
            // Priority is file, then online, then track, then Off. A lookup that finds nothing
            // falls back to index 0, which is always the Off choice.
            val selectedIndex = when {
                selectedFileName != null -> choices.indexOfFirst {
                    it.key.startsWith("file:") && it.label == selectedFileName
                }.coerceAtLeast(0)
                onlineSubtitle != null -> choices.indexOfFirst { it.key == "online" }.coerceAtLeast(0)
                // Track choices start at index 1 because Off sits at index 0; a track at position
                // 2 in textTracks() selects choice 3.
                selectedTrack != null -> subtitleState.textTracks()
                    .indexOfFirst { it.track == selectedTrack }
                    .takeIf { it >= 0 }
                    ?.let { it + 1 }
                    ?: 0
                else -> 0
            }
            // Uses the same priority as selectedIndex, so the shown label matches the highlighted
            // choice.
            val currentSubtitleLabel = selectedFileName ?: when {
                onlineSubtitle != null -> {
                    val name = onlineSubtitle.displayName()
                    optionStrings.onlinePrefix + ": " + name
                }
                // A selected track without a label is shown with the Off text.
                selectedTrack != null -> selectedTrack.label ?: optionStrings.off
                else -> optionStrings.off
            }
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
            val audioOptions = content.mapIndexed { index, track ->
                OptionChoice("audio:" + index, track.label)
            }
            // With no track marked selected, the first track is highlighted and shown as current.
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
        // The index in each "size:N" key is the ScreenSizeMode ordinal.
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
        val qualityChoices = qualityOptions.mapIndexed { index, height ->
            OptionChoice("quality:" + index, qualityLabel(height))
        }
        // A null or unlisted height highlights the first entry, while the row label still comes
        // from playerHeight itself.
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
            val currentSpeed = speedLabel(lastPlaybackState)
            val speedChoices = speedOptions.mapIndexed { index, speed ->
                OptionChoice("speed:" + index, speedLabel(speed))
            }
            // Speeds are compared with a 0.01 tolerance rather than equality, so 1.2499 still
            // selects a 1.25 entry. With no match, the 1.0 entry is highlighted.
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
    // The root menu reuses these rows, so both menus show the same choices and the same selection.
    val subtitleOption = optionRows.firstOrNull { it.id == OptionId.SUBTITLES }
    val audioOption = optionRows.firstOrNull { it.id == OptionId.AUDIO }
    // Built once because either branch may add it, depending on showFavorite.
    val favoriteRow = OptionRow(
        OptionId.FAVORITE,
        if (menuState.isFavorite) actionLabels.removeFavorite else actionLabels.addFavorite,
        "",
        emptyList()
    )
    // VOD and live menus differ in order and content, but both end with More options, so the menu
    // is never empty.
    val menuRows = buildList<OptionRow> {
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
                // An absent programme title leaves the guide row with an empty subtitle.
                add(OptionRow(OptionId.GUIDE, actionLabels.guide, menuState.programmeTitle ?: "", emptyList()))
            }
            if (menuState.canRecord) {
                val recording = menuState.isRecording
                val recordLabel = if (recording) actionLabels.stopRecording else actionLabels.record
                val recordSubtitle = if (recording) actionLabels.recordingBadge else ""
                add(OptionRow(OptionId.RECORD, recordLabel, recordSubtitle, emptyList()))
            }
            if (menuState.showFavorite) add(favoriteRow)
            add(OptionRow(OptionId.CHANNEL_INFO, actionLabels.channelInfo, "", emptyList()))
            if (menuState.showChannelList) {
                add(OptionRow(OptionId.CHANNEL_LIST, actionLabels.channelList, "", emptyList()))
            }
            if (subtitleOption != null) add(subtitleOption)
            if (audioOption != null) add(audioOption)
        }
        // Always added last, whatever the mode.
        add(OptionRow(OptionId.MORE_OPTIONS, actionLabels.moreOptions, "", emptyList()))
    }

    // Re-created only when onBrowseOnDemand changes, so the result handler always holds the
    // current callback.
    val subtitleFileLauncher = rememberLauncherForActivityResult(
        h.a_2(0),
        remember(onBrowseOnDemand) { SubtitleFileResult(1, onBrowseOnDemand) }
    )

    LaunchedEffect(
        focusTarget.value,
        remember { FocusTargetEffect(topBarFocus, bottomBarFocus, progressFocus, focusTarget, null) }
    )
    LaunchedEffect(
        showControls.value,
        remember { ResetFocusOnHideEffect(showControls, topBarFocused, bottomBarFocused, seekInProgress, null) }
    )

    // Both handlers can be enabled at once; the dispatcher tries the most recently added callback
    // first, so the action menu handler below gets back presses before this one.
    BackHandler(
        optionsMenuVisible.value,
        OptionsBackPress(
            onChannelSelected, onEpgSelected, optionsNavigation, optionsMenuVisible, actionMode, focusTarget,
            screenSize, optionRows, onGuidePastScroll, onStop, onApplySubtitleOffset, onApplyQuality,
            focusRequester, subtitleFileLauncher, content, subtitleState
        )
    )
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

    // Keyed on the guide time, so each new value restarts the timeout.
    LaunchedEffect(epgTime.value, remember { EpgTimeoutEffect(epgTime, null) })
    // Remembered per isPip value, so entering or leaving picture-in-picture starts a fresh effect.
    LaunchedEffect(
        isPip,
        remember(isPip) { PipMenuEffect(isPip, actionMenuVisible, actionNavigation, focusRequester, null) }
    )

    val useTouch = !isTvDevice()

    // The focus requester sits on this node so onPreviewKeyEvent receives keys before any focused
    // child. The click adds no ripple and only brings back the controls.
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
        // The listed keys restart the gesture coroutine whenever menu visibility, seekability or
        // picture-in-picture changes.
        Modifier.pointerInput(
            actionMenuVisible.value,
            optionsMenuVisible.value,
            seekable,
            isPip,
            block = remember(seekable, isPip, isFullscreen) {
                TapGestureHandler(
                    seekable, isPip, actionMenuVisible, optionsMenuVisible, isFullscreen, actionNavigation,
                    focusRequester, showControls, interactionCount, null
                )
            }
        )
    } else {
        Modifier
    }

    // The tap handler is chained after the root gesture and click modifiers.
    Box(modifier = rootModifier.then(tapModifier)) {
        // Drawn first, so every overlay below is layered above the video.
        PlayerSurface(player, screenSize.value.resizeMode, Modifier.fillMaxSize())
        PlaybackStateContent(playerState, onLoadChannelSubtitle)

        // The top bar also hides while the guide is open; the bottom bar does not.
        val showTopBar = showControls.value && !seekable && !isPip && epgTime.value == null
        AnimatedVisibility(
            showTopBar,
            Modifier.align(Alignment.TopStart).fillMaxWidth(),
            fadeIn(),
            fadeOut()
        ) {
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
            BottomControls(
                isFullscreen, playbackPosition, onZap, subtitleState, onChannelSelected, onEpgSelected,
                onBrowseOnDemand, onLoadMoreChannels, onStartRecording, bottomBarFocus, progressFocus,
                hasVideoContent, seekable, showControls, interactionCount, bottomBarFocused, seekInProgress,
                optionsMenuVisible, actionMenuVisible, topBarFocused, actionMode, optionsNavigation
            )
        }

        // This layer replaces both bars when seekable, fading in over 120 ms from 94% scale and
        // fading out over 100 ms.
        AnimatedVisibility(
            hasVideoContent && seekable && !isPip,
            enter = fadeIn(tween(120)) + scaleIn(tween(120), 0.94f),
            exit = fadeOut(tween(100)) + scaleOut(tween(100))
        ) {
            playerLayer()
        }

        // The zap banner is hidden in picture-in-picture, like the other overlays.
        if (pendingChannel != null && !isPip) {
            DrawZapBanner(pendingChannel, Modifier.align(Alignment.TopCenter))
        }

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

        // The guide needs both a time and a channel; either being null hides it.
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

        // Drawn last, so the action menu sits above the guide and the options menu.
        if (actionMenuVisible.value && !isPip) {
            val navigation = actionNavigation.value
            val onActionSelected = ActionSelected(
                menuRows, actionNavigation, onStartRecording, onSeekToLive, mediaRouterState, onFavoriteToggle,
                onRecommend, actionMenuVisible, focusRequester, showControls, interactionCount, epgTime,
                hasVideoContent, seekable, optionsMenuVisible, bottomBarFocused, topBarFocused, seekInProgress,
                actionMode, optionsNavigation
            )
            val onActionsDismissed = ActionsDismissed(
                menuRows, optionRows, onChannelSelected, subtitleState, onEpgSelected, onGuidePastScroll, content,
                onStop, onApplySubtitleOffset, onApplyQuality, optionsMenuVisible, optionsNavigation, actionMode,
                focusTarget, focusRequester, subtitleFileLauncher, screenSize, actionMenuVisible, actionNavigation
            )
            // The channel name is the menu title unless it is missing or blank
            val channelName = channel?.name?.takeIf { !it.isBlank() }
            // Falls back to the generic title when the channel is null or its name is blank.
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
