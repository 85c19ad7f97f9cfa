// Media3's TimestampAdjuster under its lost name (adjustTsTimestamp as `b`).
package z1

import androidx.media3.common.util.TimestampAdjuster

typealias w_2 = TimestampAdjuster

fun TimestampAdjuster.b(pts90Khz: Long): Long = adjustTsTimestamp(pts90Khz)
