package app.player

import app.stream.TextTrack

/**
 * Pairs a track with its list position and the label shown for it.
 */
data class DisplayTrack(
    val index: Int,
    val track: TextTrack,
    val label: String
)
