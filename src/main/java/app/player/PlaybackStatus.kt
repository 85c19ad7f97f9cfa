package app.player

/** What the player is doing, as the status badge shows it. */
enum class PlaybackStatus { PLAYING, PAUSED, BUFFERING, ENDED, ERROR }
