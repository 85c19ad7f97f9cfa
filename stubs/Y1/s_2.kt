// Media3's ExoTrackSelection under its lost name, with isTrackExcluded (`c`).
package Y1

import androidx.media3.exoplayer.trackselection.ExoTrackSelection

typealias s_2 = ExoTrackSelection

fun ExoTrackSelection.c(index: Int, nowMs: Long): Boolean = isTrackExcluded(index, nowMs)
