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
import app.playerview.LocalSubtitleCues
import app.playerview.LocalSubtitleStyle
import app.playerview.SubtitleCues
import app.player.ReadSubtitleFileCoroutine
import app.subtitle.WebVttParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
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
 * HomeScreenContent's name for the tree's panel, [renderPlayer] (HomeScreenKt.kt), which takes the same fifteen
 * arguments. The player is PlayerViewModel's (never null); before a channel plays the panel shows its empty state (the tree's drawPlaceholder),
 * as [PlayerScreenContent4] does. The calls hand the full-screen switch eighth and the play/pause ninth, the other
 * way round from renderPlayer's body (its eighth is the bar's play/pause button, its ninth the state overlay's
 * action), so the two are handed on in its order.
 */
@Composable
fun PlayerPanel(
    player: ExoPlayer?,
    state: PlayerState,
    channel: Channel?,
    resizeMode: ResizeMode,
    favouritable: Boolean,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
    onFullscreen: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: (() -> Unit)?,
    recordControl: RecordControl?,
    channelNumber: Int?,
    nowNext: NowNextPair?,
    isRadio: Boolean,
    modifier: Modifier,
) {
    if (player == null || channel == null) {
        Box(modifier.background(Color.Black)) { drawPlaceholder(Modifier.fillMaxSize()) }
    } else {
        renderPlayer(
            player, state, channel, resizeMode, favouritable, isFavorite, onFavorite, onPlayPause, onFullscreen, onNext,
            recordControl, channelNumber, nowNext, isRadio, modifier,
        )
    }
}

/**
 * What the player's parts read of [viewModel] around [content]: where the playing item is (the
 * play/pause button), the subtitle style of the settings and the cues of an attached subtitle file
 * that are due (the video's subtitles).
 */
@Composable
fun PlayerLocals(viewModel: PlayerViewModel, content: @Composable () -> Unit) {
    val ui by viewModel.uiState.collectAsState()
    val style = remember { mutableStateOf(viewModel.subtitleStyle.value) }
    LaunchedEffect(viewModel) { viewModel.subtitleStyle.collect { style.value = it } }
    val position = PlaybackPosition(ui.positionMs, ui.durationMs.takeIf { it > 0 }, ui.playWhenReady)
    val file by viewModel.subtitleFile.collectAsState()
    val cues = remember { SubtitleCues(mutableStateOf(false), mutableStateOf(emptyList())) }
    val read = remember { mutableStateOf(emptyList<WebVttParser.Cue>()) }
    // The file's cues as the tree's ReadSubtitleFileCoroutine reads them, off the main thread.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(file) {
        read.value = file?.let { withContext(Dispatchers.IO) { (ReadSubtitleFileCoroutine(it, null) as suspend CoroutineScope.() -> List<WebVttParser.Cue>)(this) } }.orEmpty()
        if (file != null) cues.on.value = true
    }
    // Those due at the player's position, later by the subtitle delay, a tenth of a second apart.
    LaunchedEffect(read.value) {
        do {
            val at = viewModel.player.currentPosition - viewModel.uiState.value.subtitleDelayMs
            cues.texts.value = read.value.filter { at >= it.startMs && at < it.endMs }.map { it.text }
            delay(100)
        } while (read.value.isNotEmpty())
    }
    CompositionLocalProvider(
        LocalPlaybackPosition provides position, LocalSubtitleStyle provides style, LocalSubtitleCues provides cues, content = content,
    )
}
