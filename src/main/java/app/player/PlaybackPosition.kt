/*
 * Player position in milliseconds; EMPTY is zero and paused, with a null duration.
 */
package app.player

data class PlaybackPosition(val positionMs: Long, val durationMs: Long?, val isPlaying: Boolean) {
    companion object {
        val EMPTY = PlaybackPosition(positionMs = 0L, durationMs = null, isPlaying = false)
    }
}
