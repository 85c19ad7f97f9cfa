/*
 * A subtitle resolution case holding a preferred string and a list of other strings.
 */
package app.player

import app.stream.TextTrack
import playback.SubtitleResolution

data class PreferredMissing(
    val preferred: String,
    val others: List<String>,
) : SubtitleResolution()
