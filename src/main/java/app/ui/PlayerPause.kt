package app.ui

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.player.PlayerViewModel

// The view model's members that leaving the player screen (`app.ui.DisposableAction` kind 0) calls.

/** The item the player holds; none when nothing was started. */
val PlayerViewModel.currentMedia: MediaItem? get() = player.currentMediaItem

/** The player as the pause reads it (the value of the view model's player flow). */
val ExoPlayer.value: ExoPlayer get() = this

/** Keeps how far the title was played before it pauses. */
fun PlayerViewModel.prepareForPause() = saveWatchProgress()

/** Shows the paused state once the player has stopped. */
fun PlayerViewModel.finishPause() = checkPlaybackStall()
