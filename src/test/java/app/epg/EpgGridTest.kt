/*
 * Checks how the guide grid turns programmes into one row of blocks over a time window, and how
 * times are aligned to local half hours.
 */
package app.epg

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class EpgGridTest {
    private val min = 60_000L

    /**
     * Times are given in minutes and stored in milliseconds, all on channel "one".
     */
    private fun p(title: String, start: Long, stop: Long) = EpgGridProgramme("one", title, null, start * min, stop * min)

    private fun EpgGridRow.spans() = blocks.map { "${it.programme?.title ?: "-"} ${it.visibleStartEpochMs / min}-${it.visibleStopEpochMs / min}" }

    @Test
    fun aRowCoversItsWindowWithGapsClipsAndMerges() {
        val row = EpgGridFactory.buildRow(
            "one",
            listOf(p("Late", 100, 200), p("News", 0, 40), p("News", 30, 50), p("Film", 45, 70), p("Gone", -50, -10)),
            10 * min, 120 * min,
        )
        // same-title overlaps merge, a later overlap is trimmed, holes are gaps, the ends are clipped
        assertEquals(listOf("News 10-50", "Film 50-70", "- 70-100", "Late 100-120"), row.spans())
        // Film is marked truncated at its start too, because the merged News ending at 50 cut off
        // its first five minutes.
        assertEquals(listOf(true, true, false, false), row.blocks.map { it.isTruncatedStart })
        assertEquals(listOf(false, false, false, true), row.blocks.map { it.isTruncatedEnd })
        // An empty list yields one gap over the whole window.
        assertEquals(listOf("- 0-30"), EpgGridFactory.buildRow("one", emptyList(), 0, 30 * min).spans())
    }

    @Test
    fun halfHoursFollowTheLocalOffset() {
        val saved = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"))
            // 10:47 UTC is 16:32 at +5:45, which starts its half hour at 16:30, 10:45 UTC
            assertEquals(1_704_105_900_000L, EpgGridFactory.alignToHalfHour(1_704_106_020_000L))
        } finally {
            // The default zone is process-wide, so it is restored for later tests.
            TimeZone.setDefault(saved)
        }
    }
}
