package app.playback

/** What leaving the player screen does to the stream (`DisposableAction` kind 0): a title pauses, a live channel keeps playing. */
enum class PauseMode { KEEP_PLAYING, PAUSE }
