package app.ui.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.data.Channel
import app.player.PlayerState
import app.playlist2.NowNextProgramme
import app.ui2.AppColors
import java.text.DateFormat
import java.util.Date

/**
 * The playing channel's info over the full-screen player (the action menu's channel info, shown
 * from [shownAt] until it times out): its [number] and name, and the programme on now with its times.
 */
@Composable
fun ProgrammeGuideOverlay(
    player: ExoPlayer?,
    state: PlayerState,
    channel: Channel,
    number: Int?,
    programme: NowNextProgramme?,
    modifier: Modifier,
    shownAt: Long?,
) {
    Column(modifier.background(AppColors.PanelBackground).padding(16.dp).testTag("channel-info")) {
        Text(listOfNotNull(number?.toString(), channel.name).joinToString("  "), color = AppColors.TextPrimary, style = MaterialTheme.typography.titleLarge)
        if (programme != null) {
            val time = DateFormat.getTimeInstance(DateFormat.SHORT)
            Text("${time.format(Date(programme.startAtEpochMs))} – ${time.format(Date(programme.stopAtEpochMs))}  ${programme.title}", color = AppColors.TextSecondary)
        }
    }
}
