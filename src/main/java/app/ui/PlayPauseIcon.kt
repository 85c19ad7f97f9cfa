package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import d0.c
import androidx.compose.ui.unit.dp
import app.media2.getPauseIcon
import app.player.PlaybackPosition
import app.res.getPlayArrowIcon

@Composable
private fun PlayPauseIcon(kind: Int, playbackPosition: PlaybackPosition) {
    // While playing, the icon and description offer pause; otherwise they offer play.
    val icon = if (playbackPosition.isPlaying) getPauseIcon() else getPlayArrowIcon()
    val description = if (playbackPosition.isPlaying) "Pause" else "Play"
    // Only kind 0 gets the 28dp padding. Every other kind draws the icon with no modifier.
    if (kind == 0) {
        Icon(icon, description, Modifier.padding(28.dp), d0.r_2.c)
    } else {
        Icon(icon, description, tint = d0.r_2.c)
    }
}

/** Where the playing item is, for the player bar's play/pause button; the player screen provides it. */
val LocalPlaybackPosition = compositionLocalOf { PlaybackPosition.EMPTY }

/** The player bar's play/pause mark: the narrow bar's without the padding of the wide one. */
@Composable
fun PlayPauseIcon(isNarrow: Boolean) {
    PlayPauseIcon(if (isNarrow) 1 else 0, LocalPlaybackPosition.current)
}
