package app.player

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.stream.TextTrack
import app.ui2.AppColors

/**
 * The subtitle tracks of the player's control panel, one button each (labels numbered as the
 * subtitle menu numbers them); a button hands its track's index in the list to [onSeekChange], and
 * the off button -1. The other callbacks are the panel's and go unused here.
 */
@Composable
fun TrackSelectors(
    tracks: SubtitleUiState,
    onSeekStart: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekDone: (Float) -> Unit,
) {
    Row {
        TextButton({ onSeekChange(-1f) }) { Text("–", color = AppColors.TextPrimary) }
        for (item in tracks.buildDisplayItems()) {
            TextButton({ onSeekChange(item.index.toFloat()) }) {
                Text(item.label, color = if (item.track == tracks.selected) AppColors.Accent else AppColors.TextPrimary)
            }
        }
    }
}

/** A track's line under the controls: its label, or nothing without a track. */
fun trackLabel(track: TextTrack?): String? = track?.label
