package app.ui.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewmodel.compose.viewModel
import app.player.PlayerViewModel
import app.ui.DispatchLambda2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.R
import app.data.Channel
import app.player.Error
import app.player.PlaybackStatus
import app.player.PlayerState
import app.playlist2.NowNextProgramme
import app.ui.PlayerStatusPanel
import app.ui2.AppColors
import kotlinx.coroutines.delay

/** A short label in a rounded box, in the error colour when [isError]. */
@Composable
fun StatusBadge(text: String, isError: Boolean = false) {
    Text(
        text,
        Modifier.background(if (isError) AppColors.error else AppColors.surfaceVariant, RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = AppColors.TextPrimary,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * The player's info panel: [PlayerStatusPanel] for [item] with what [player] is doing (an [Error]
 * of [controller] shows as the error status), its video height and position (read every second),
 * the programme on now, and the sleep timer's mark while [sleepMinutes] runs.
 */
@Composable
fun PlayerInfoPanel(
    player: ExoPlayer,
    controller: PlayerState,
    item: Channel,
    sleepMinutes: Int?,
    nowPlaying: NowNextProgramme?,
    modifier: Modifier,
) {
    var state by remember(player) { mutableIntStateOf(player.playbackState) }
    // Whether it plays: the tree's DispatchLambda2 kind 25 keeps it (its PlayerListener, on the player's view model).
    val playing = remember(player) { mutableStateOf<Any?>(player.isPlaying) }
    val playerController = viewModel<PlayerViewModel>()
    DisposableEffect(player) { DispatchLambda2(player, playerController, playing, 25).invoke(this) as DisposableEffectResult }
    var height by remember(player) { mutableIntStateOf(player.videoSize.height) }
    val position = remember(player) { mutableLongStateOf(player.currentPosition) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(p: Player, events: Player.Events) {
                state = p.playbackState
                height = p.videoSize.height
                position.longValue = p.currentPosition
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    LaunchedEffect(player) {
        while (true) {
            position.longValue = player.currentPosition
            delay(1_000L)
        }
    }
    val status = when {
        controller is Error -> PlaybackStatus.ERROR
        state == Player.STATE_ENDED -> PlaybackStatus.ENDED
        state != Player.STATE_READY -> PlaybackStatus.BUFFERING
        playing.value == true -> PlaybackStatus.PLAYING
        else -> PlaybackStatus.PAUSED
    }
    AnimatedVisibility(true, modifier) {
        PlayerStatusPanel(nowPlaying, item, if (sleepMinutes != null) R.drawable.player_sleep else null, height, status, position)
    }
}
