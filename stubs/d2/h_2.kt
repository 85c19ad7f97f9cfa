// Media3's BinarySearchSeeker.TimestampSearchResult under its lost name: `h_2(type, timestamp, offset)` its private
// constructor by the result type (0 target found, -1 overestimated, -2 underestimated, -3 none in range; the offset taken as a Number: the private constructor holds the signature of Longs).
package d2

import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult

typealias h_2 = TimestampSearchResult

fun h_2(type: Int, timestamp: Long, offset: Number): TimestampSearchResult = when (type) {
    0 -> TimestampSearchResult.targetFoundResult(offset.toLong())
    -1 -> TimestampSearchResult.overestimatedResult(timestamp, offset.toLong())
    -2 -> TimestampSearchResult.underestimatedResult(timestamp, offset.toLong())
    else -> TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
}
