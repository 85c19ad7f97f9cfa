package app.ui

import android.content.Context
import android.media.AudioManager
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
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
import app.timer.FrameAccumulator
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
    // A vertical drag on the panel's right part steps the music volume (the tree's PlaybackCoroutine).
    val audioManager = LocalContext.current.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    val volumeCurve = remember { FrameAccumulator() }
    BoxWithConstraints(modifier.background(Color.Black).pointerInput(Unit) { PlaybackCoroutine(this, volumeCurve, audioManager) }) {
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
