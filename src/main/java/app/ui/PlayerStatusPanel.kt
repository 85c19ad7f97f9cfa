/*
 * Shows a status panel for a channel. The main row holds the logo, an optional icon, the name, a
 * resolution badge, a playback status badge and the formatted position. When a current programme
 * is known, a second row shows its title and the minutes left. The name takes the width left over
 * through weight(1f), so the fixed items after it stay visible and only the name is ellipsized.
 * position is a LongState read during composition, so the panel recomposes as it changes, and its
 * value also serves as the current time for the minutes-left figure.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.data.Channel
import app.media2.ResourceIcon
import app.player.PlaybackStatus
import app.playlist2.NowNextProgramme
import app.ui.widgets.StatusBadge
import app.ui2.AppColors
import app.ui2.CoverImages
import app.util.formatPosition

@Composable
fun AnimatedVisibilityScope.PlayerStatusPanel(
    nowPlaying: NowNextProgramme?,
    item: Channel,
    iconRes: Int?,
    videoHeight: Int,
    status: PlaybackStatus,
    position: LongState,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(AppColors.PanelBackground)
            .padding(horizontal = 14.dp, vertical = 10.dp),
    ) {
        // ── Main row ──────────────────────────────────────────────────
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            CoverImages(logoUrl = item.logoUrl, contentDescription = item.name, size = 36.dp)
            if (iconRes != null) {
                ResourceIcon(iconRes)
            }
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                color = AppColors.TextPrimary,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium,
            )
            // Picks the label by the first threshold the height reaches. 2160 gives 4K, and 1000
            // already counts as 1080p. 720 gives 720p, 480 falls through to 480p, and 0 or a
            // negative height gives no badge at all.
            val label = when {
                videoHeight <= 0 -> null
                videoHeight >= 2000 -> "4K"
                videoHeight >= 1000 -> "1080p"
                videoHeight >= 700 -> "720p"
                videoHeight >= 500 -> "576p"
                else -> "${videoHeight}p"
            }
            if (label != null) {
                StatusBadge(label)
            }
            // Each PlaybackStatus value has its own string resource, and only ERROR gets the error
            // styling. The when is used as an expression with no else, so a new status value needs
            // a branch here before the code compiles.
            StatusBadge(
                text = when (status) {
                    PlaybackStatus.PLAYING -> stringResource(R.string.status_playing)
                    PlaybackStatus.PAUSED -> stringResource(R.string.status_paused)
                    PlaybackStatus.BUFFERING -> stringResource(R.string.status_buffering)
                    PlaybackStatus.ENDED -> stringResource(R.string.status_ended)
                    PlaybackStatus.ERROR -> stringResource(R.string.status_error)
                },
                isError = status == PlaybackStatus.ERROR,
            )
            Text(
                text = formatPosition(position.longValue),
                color = AppColors.TextPrimary,
                style = MaterialTheme.typography.titleSmall,
            )
        }

        // ── EPG row ───────────────────────────────────────────────────
        if (nowPlaying != null) {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An 8dp accent dot marks the current programme.
                Box(Modifier.size(8.dp).background(AppColors.Accent, CircleShape))
                Text(
                    text = nowPlaying.title,
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    color = AppColors.TextPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The position value is compared with stopAtEpochMs. With 61,000 ms left, (61,000
                // + 59,999) / 60,000 gives 2 minutes, and exactly 60,000 gives 1. A stop time
                // already passed is clamped to 0, which shows 0 minutes.
                val now = position.longValue
                // Remaining time, rounded up to whole minutes
                Text(
                    text = stringResource(
                        R.string.epg_stopping_in,
                        ((nowPlaying.stopAtEpochMs - now).coerceAtLeast(0L) + 59999L) / 60000L,
                    ),
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
