package app.epg

import java.util.TimeZone

/**
 * Builds the per-channel rows shown in the EPG grid.
 */
object EpgGridFactory {
    /** One programme of the grid from a guide entry's fields, as the account guide's view model builds them. */
    operator fun invoke(startMs: Long, endMs: Long, title: String, description: String?, channelRef: String) =
        EpgGridProgramme(channelRef, title, description, startMs, endMs)

    /**
     * Build one channel's row of programmes over a window.
     *
     * @param channelId the channel this row represents.
     * @param programmes the channel's programmes (any order; sorted internally).
     * @param windowStartMs the epoch-millisecond at which the grid begins.
     * @param windowEndMs the epoch-millisecond at which the grid ends.
     * @return the row, partitioned into consecutive blocks.
     */
    fun buildRow(
        channelId: String,
        programmes: List<EpgGridProgramme>,
        windowStartMs: Long,
        windowEndMs: Long
    ): EpgGridRow {
        // An empty or reversed window throws IllegalArgumentException.
        require(windowEndMs > windowStartMs) { "window end must be after window start" }

        // Sorting by start means the cursor only moves forward; equal starts are ordered by title.
        val covering = programmes
            .sortedWith(ProgrammeComparator())

        val blocks = mutableListOf<EpgGridBlock>()
        // The cursor is the end of the last emitted block, so blocks stay contiguous from
        // windowStartMs.
        var cursor = windowStartMs

        for (programme in covering) {
            // Only where the programme is visible inside the grid.
            var visibleStart = maxOf(programme.startAtEpochMs, windowStartMs)
            val visibleStop = minOf(programme.stopAtEpochMs, windowEndMs)
            val isTruncatedEnd = programme.stopAtEpochMs > windowEndMs
            // Drops programmes that lie wholly outside the window.
            if (visibleStart >= visibleStop) {
                continue
            }

            val lastBlock = blocks.lastOrNull()

            // A programme that overlaps the previous block and has the same title extends that block.
            if (visibleStart < cursor && lastBlock?.programme != null && lastBlock.programme.title == programme.title) {
                // Already covered by the merged block, so there is nothing to extend.
                if (visibleStop <= lastBlock.visibleStopEpochMs) {
                    continue
                }
                val lastIndex = blocks.lastIndex

                // Keeps the first block's start and start truncation, and takes the later
                // programme's stop and end truncation.
                blocks[lastIndex] = EpgGridBlock(
                    lastBlock.programme, lastBlock.visibleStartEpochMs, visibleStop,
                    lastBlock.isTruncatedStart,
                    isTruncatedEnd
                )
            } else {
                // An overlapping programme is trimmed so that it starts at the cursor.
                visibleStart = maxOf(visibleStart, cursor)
                // Drops a programme whose visible time is wholly covered by earlier blocks.
                if (visibleStart >= visibleStop) {
                    continue
                }

                // A gap between the cursor and this programme's (now-trimmed) start fills with a gap block.
                if (visibleStart > cursor) {
                    blocks.add(EpgGridBlock(null, cursor, visibleStart, false, false))
                }

                // The programme's still-visible body.
                val isTruncatedStart = programme.startAtEpochMs < visibleStart

                // isTruncatedStart is also true when an overlap trimmed the start to the cursor,
                // not only when the window did.
                blocks.add(
                    EpgGridBlock(
                        programme, visibleStart, visibleStop, isTruncatedStart,
                        isTruncatedEnd
                    )
                )
            }

            // Always moves forward, so the blocks never overlap.
            cursor = visibleStop
        }

        // A gap block starting at the cursor and extending to the grid's end if some window remains uncovered.
        if (cursor < windowEndMs) {
            // With no visible programmes, this single gap block covers the whole window.
            blocks.add(EpgGridBlock(null, cursor, windowEndMs, false, false))
        }

        return EpgGridRow(channelId, blocks)
    }

    /**
     * Align an epoch-millisecond timestamp UTC down to the start of the half hour that contains it, based on
     * the device's local offset.
     */
    fun alignToHalfHour(epochMs: Long): Long {
        val halfHourMs = 30L * 60 * 1_000
        // The offset is taken at this instant, so daylight-saving time in effect then is applied.
        val offset = TimeZone.getDefault().getOffset(epochMs).toLong()
        val localMs = epochMs + offset

        // With offset +1 h, 10:47 UTC becomes 11:47 local, rounds down to 11:30 local, and returns
        // 10:30 UTC.
        return (localMs - localMs % halfHourMs) - offset
    }

    /**
     * [Comparator] ordering programmes by their start time, then by title.
     */
    private class ProgrammeComparator : Comparator<EpgGridProgramme> {
        override fun compare(a: EpgGridProgramme, b: EpgGridProgramme): Int = when {
            // The title tie-break is case-sensitive.
            a.startAtEpochMs != b.startAtEpochMs -> a.startAtEpochMs.compareTo(b.startAtEpochMs)
            else -> a.title.compareTo(b.title)
        }
    }
}
