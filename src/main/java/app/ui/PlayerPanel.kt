package app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.R
import app.data.Channel
import app.player.OptionChoice
import app.player.OptionId
import app.player.OptionRow
import app.player.OptionStrings
import app.player.PlaybackChoices
import app.player.PlaybackPosition
import app.player.PlayerState
import app.player.PlayerViewModel
import app.player.RecoveryMenuContent
import app.playerview.LocalSubtitleStyle
import app.playlist2.NowNextPair
import app.recording.ui.RecordControl
import app.stream.ContentType
import app.timer.ActivateAction
import app.timer.ChooseAction
import app.timer.OptionsNavigation
import app.ui2.AppColors
import app.subtitle.ScreenHelpersKt as OptionsEffect

/**
 * The player as the home screen shows it beside its lists (HomeScreenContent calls it; `renderPlayer`
 * of HomeScreenKt.5.kt is the same panel): the tree's [PlayerScreenContent4] in a box with
 * constraints — the video, [channel]'s logo and name while [showMetadata] (busy) or for a radio,
 * the overlay of [state] whose button retries ([onRetry]), the info panel, and the bar with the
 * live mark, screen size, record, next ([onNext]) and play/pause — and the full-screen switch.
 */
@Composable
fun PlayerPanel(
    player: ExoPlayer?,
    state: PlayerState,
    channel: Channel?,
    resizeMode: ResizeMode,
    showMetadata: Boolean,
    showControls: Boolean,
    onRetry: () -> Unit,
    onFullscreen: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: (() -> Unit)?,
    recordControl: RecordControl?,
    sleepMinutes: Int?,
    nowNext: NowNextPair?,
    isRadio: Boolean,
    modifier: Modifier,
) {
    val size = remember(resizeMode) { mutableStateOf(resizeMode) }
    BoxWithConstraints(modifier.background(Color.Black)) {
        if (player == null) {
            EmptyPlayerState(Modifier.fillMaxSize())
        } else {
            PlayerScreenContent4(
                player, channel, showMetadata || isRadio, state, onRetry, sleepMinutes, nowNext, size, showControls,
                !isRadio && channel != null, onRetry, recordControl, onNext, onPlayPause,
            )
        }
        TextButton(onFullscreen, Modifier.align(Alignment.TopEnd)) {
            Text(stringResource(R.string.player_fullscreen), color = AppColors.TextPrimary)
        }
    }
}

/**
 * The full-screen player on [viewModel]: the panel over the whole screen and the options menu
 * (subtitles, audio, screen size, quality, speed, and the actions play/pause, record, favourite),
 * whose choices act as the keys of `applyOption` (HomeScreenKt.2.kt) say.
 */
@Composable
fun PlayerScreen(
    viewModel: PlayerViewModel,
    channel: Channel?,
    nowNext: NowNextPair?,
    recordControl: RecordControl?,
    favorite: Boolean?,
    onFavorite: () -> Unit,
    onNext: (() -> Unit)?,
    onClose: () -> Unit,
) {
    val ui by viewModel.uiState.collectAsState()
    val speed by viewModel.playbackSpeed.collectAsState()
    val quality by viewModel.maxQuality.collectAsState()
    // Read through subtitleUiState; collected here so that the menu follows them.
    val discovery by viewModel.subtitleDiscovery.collectAsState()
    val auto by viewModel.autoSubtitle.collectAsState()
    val resize = remember { mutableStateOf(ResizeMode.FIT) }
    val menuOpen = remember { mutableStateOf(false) }
    val navigation = remember { mutableStateOf(OptionsNavigation(0, 0)) }
    val playing = ui.playWhenReady
    val preferredLanguage = viewModel.preferredSubtitleLanguage
    val subtitles = remember(ui, discovery, auto, preferredLanguage) { viewModel.subtitleUiState(ui, preferredLanguage, true) }
    val strings = OptionStrings(
        subtitles = stringResource(R.string.option_subtitles), audio = stringResource(R.string.option_audio_track),
        screenSize = stringResource(R.string.option_screen_size), quality = stringResource(R.string.option_quality),
        speed = stringResource(R.string.option_playback_speed), off = stringResource(R.string.option_off),
        loadFile = stringResource(R.string.option_load_subtitle_file), getOnline = stringResource(R.string.option_get_online_subtitles),
        onlineNeedsAccount = stringResource(R.string.subtitle_online_needs_account), on = stringResource(R.string.option_subtitles),
        defaultAudio = stringResource(R.string.option_default_audio), automatic = stringResource(R.string.option_automatic),
        onlinePrefix = stringResource(R.string.option_online_prefix),
    )
    val rows = playerOptionRows(strings, ui.audioTracks.map { it.label }, ui.audioTracks.indexOfFirst { it.selected }, resize.value, quality, speed, viewModel.contentType == ContentType.VOD) +
        actionRows(playing, recordControl, favorite)
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) PlayerActions(viewModel, 7).invoke(uri)
    }
    val run: (OptionsEffect) -> Unit = { effect ->
        val row = when (effect) {
            is ActivateAction -> rows.getOrNull(effect.row)
            is ChooseAction -> rows.getOrNull(effect.row)
            else -> null
        }
        if (effect is ChooseAction && row != null) {
            row.choices.getOrNull(effect.choice)?.let { applyPlayerOption(it.key, viewModel, resize) }
        } else if (effect is ActivateAction && row != null && row.choices.isEmpty() && row.id != OptionId.SUBTITLES) {
            when (row.id) {
                OptionId.PLAY_PAUSE -> PlayerActions(viewModel, 1).invoke(!playing)
                OptionId.RECORD -> recordControl?.onToggle?.invoke()
                OptionId.FAVORITE -> onFavorite()
                else -> Unit
            }
        }
        navigation.value = navigation.value.after(effect, rows)
    }
    PlayerLocals(viewModel) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            PlayerPanel(
                viewModel.player, viewModel.overlayState(ui), channel, resize.value, false, viewModel.contentType == ContentType.LIVE,
                { PlayerActions(viewModel, 5).invoke(null) }, onClose, { PlayerActions(viewModel, 1).invoke(!playing) },
                onNext, recordControl, null, nowNext, false, Modifier.fillMaxSize(),
            )
            TextButton({ menuOpen.value = !menuOpen.value; navigation.value = OptionsNavigation(0, 0) }, Modifier.align(Alignment.TopStart)) {
                Text(stringResource(R.string.action_more_options), color = AppColors.TextPrimary)
            }
            if (menuOpen.value) {
                Column(
                    Modifier.align(Alignment.CenterEnd).widthIn(max = 420.dp).fillMaxHeight()
                        .background(AppColors.PanelBackground).verticalScroll(rememberScrollState()).padding(8.dp),
                ) {
                    rows.forEachIndexed { index, row ->
                        TextButton({ run(ActivateAction(index)) }) {
                            Text(if (row.value.isEmpty()) row.title else "${row.title}: ${row.value}", color = AppColors.TextPrimary)
                        }
                        val open = navigation.value.level == 1 && navigation.value.row == index
                        if (open && row.id == OptionId.SUBTITLES) {
                            RecoveryMenuContent(
                                subtitles.resolveSubtitleSource(), subtitles,
                                { track -> viewModel.selectTextTrack(track); run(ChooseAction(index, 0)) },
                                true, { uri -> PlayerActions(viewModel, 7).invoke(uri) },
                                { language -> viewModel.searchOnline(language); run(ChooseAction(index, 0)) },
                                menuOpen, { delta -> PlayerActions(viewModel, 8).invoke(delta) }, picker,
                            )
                        } else if (open) {
                            row.choices.forEachIndexed { choiceIndex, choice ->
                                TextButton({ run(ChooseAction(index, choiceIndex)) }, Modifier.padding(start = 16.dp), enabled = choice.enabled) {
                                    Text(choice.label, color = if (choiceIndex == row.selectedIndex) AppColors.Accent else AppColors.TextPrimary)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * What the player's parts read of [viewModel] around [content]: where the playing item is (the
 * play/pause button) and the subtitle style of the settings (the video's subtitles).
 */
@Composable
fun PlayerLocals(viewModel: PlayerViewModel, content: @Composable () -> Unit) {
    val ui by viewModel.uiState.collectAsState()
    val style = remember { mutableStateOf(viewModel.subtitleStyle.value) }
    LaunchedEffect(viewModel) { viewModel.subtitleStyle.collect { style.value = it } }
    val position = PlaybackPosition(ui.positionMs, ui.durationMs.takeIf { it > 0 }, ui.playWhenReady)
    CompositionLocalProvider(LocalPlaybackPosition provides position, LocalSubtitleStyle provides style, content = content)
}

/**
 * The options rows: subtitles (its own menu), audio when the stream has more than one track (or
 * one to show), screen size, quality, and speed for titles; each choice's key as `applyOption` reads it.
 */
fun playerOptionRows(
    strings: OptionStrings,
    audioLabels: List<String>,
    audioIndex: Int,
    resize: ResizeMode,
    quality: Int?,
    speed: Float,
    isVod: Boolean,
): List<OptionRow> = buildList {
    add(OptionRow(OptionId.SUBTITLES, strings.subtitles, "", emptyList()))
    if (audioLabels.isNotEmpty()) {
        val selected = audioIndex.coerceAtLeast(0)
        add(OptionRow(OptionId.AUDIO, strings.audio, audioLabels[selected], audioLabels.mapIndexed { i, label -> OptionChoice("audio:$i", label) }, selected))
    }
    add(OptionRow(OptionId.SCREEN_SIZE, strings.screenSize, resize.name, ResizeMode.entries.map { OptionChoice("size:${it.ordinal}", it.name) }, resize.ordinal))
    val qualities = PlaybackChoices.qualityOptions
    add(OptionRow(OptionId.QUALITY, strings.quality, PlaybackChoices.qualityLabel(quality),
        qualities.mapIndexed { i, height -> OptionChoice("quality:$i", PlaybackChoices.qualityLabel(height)) }, qualities.indexOf(quality).coerceAtLeast(0)))
    if (isVod) {
        val speeds = PlaybackChoices.speedOptions
        add(OptionRow(OptionId.SPEED, strings.speed, PlaybackChoices.speedLabel(speed),
            speeds.mapIndexed { i, s -> OptionChoice("speed:$i", PlaybackChoices.speedLabel(s)) }, speeds.indexOf(speed).coerceAtLeast(0)))
    }
}

@Composable
private fun actionRows(playing: Boolean, recordControl: RecordControl?, favorite: Boolean?): List<OptionRow> = buildList {
    add(OptionRow(OptionId.PLAY_PAUSE, stringResource(if (playing) R.string.action_pause else R.string.action_play), "", emptyList()))
    if (recordControl != null) {
        val recording = recordControl.active != null
        add(OptionRow(OptionId.RECORD, stringResource(if (recording) R.string.action_stop_recording else R.string.action_record),
            if (recording) stringResource(R.string.action_recording_badge) else "", emptyList()))
    }
    if (favorite != null) {
        add(OptionRow(OptionId.FAVORITE, stringResource(if (favorite) R.string.action_remove_favorite else R.string.action_add_favorite), "", emptyList()))
    }
}

/** Runs an option's choice by its key (audio, size, quality, speed), on the player's actions. */
fun applyPlayerOption(key: String, viewModel: PlayerViewModel, resize: androidx.compose.runtime.MutableState<ResizeMode>) {
    val index = key.substringAfter(':').toIntOrNull() ?: return
    when {
        key.startsWith("audio:") -> viewModel.uiState.value.audioTracks.getOrNull(index)?.let { PlayerActions(viewModel, 9).invoke(it) }
        key.startsWith("size:") -> ResizeMode.entries.getOrNull(index)?.let { resize.value = it }
        key.startsWith("quality:") -> PlayerActions(viewModel, 11).invoke(PlaybackChoices.qualityOptions.getOrNull(index))
        key.startsWith("speed:") -> PlaybackChoices.speedOptions.getOrNull(index)?.let { PlayerActions(viewModel, 10).invoke(it) }
    }
}

/**
 * Where the options menu goes on [effect]: an activated row with choices (or the subtitles' menu)
 * opens at its selected choice, another activated row or a choice goes back to the rows.
 */
fun OptionsNavigation.after(effect: OptionsEffect, rows: List<OptionRow>): OptionsNavigation = when (effect) {
    is ActivateAction -> {
        val row = rows.getOrNull(effect.row)
        when {
            row == null -> this
            level == 1 && this.row == effect.row -> OptionsNavigation(effect.row, 0)
            row.choices.isNotEmpty() || row.id == OptionId.SUBTITLES -> OptionsNavigation(1, effect.row, row.selectedIndex)
            else -> OptionsNavigation(effect.row, 0)
        }
    }
    is ChooseAction -> OptionsNavigation(effect.row, 0)
    else -> this
}
