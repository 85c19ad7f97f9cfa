package player

import app.player.PlaybackStatus

/** The failed status that the player's retry action shows for a title; the status badge shows it as an error. */
val VodFailed: PlaybackStatus = PlaybackStatus.ERROR

/** The failed status that the player's retry action shows for a live channel; the status badge shows it as an error. */
val LiveFailed: PlaybackStatus = PlaybackStatus.ERROR
