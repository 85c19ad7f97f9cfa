package app.player

import app.stream.TextTrack

/**
 * Pairs a track with its list position and the label shown for it.
 */
data class DisplayTrack(
    val index: Int,
    val track: TextTrack,
    val label: String
) {
    /** The track's key in the options (its position in the state's tracks). */
    val id: Int get() = index
}
