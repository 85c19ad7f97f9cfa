package app.player

/** When the current playback started and ended, on the elapsed-realtime clock; -1 while unset or still playing. */
class PlaybackTimer {
    var startedAt: Long = -1L
    var endedAt: Long = -1L
}
