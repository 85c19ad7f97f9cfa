package app.epg

/**
 * A single rendered block on the EPG grid.
 *
 * @property programme the programme this block represents, or `null` when this block is a gap block that
 * covers an interval no programme of the channel fills.
 * @property visibleStartEpochMs the epoch-millisecond at which this block visibly begins (always present).
 * @property visibleStopEpochMs the epoch-millisecond at which this block visibly ends (always present,
 * strictly later than [visibleStartEpochMs]).
 * @property isTruncatedStart `true` when [visibleStartEpochMs] is later than the underlying programme's start.
 * @property isTruncatedEnd `true` when [visibleStopEpochMs] was clamped back to the grid's end boundary
 * because the underlying programme ended later.
 */
data class EpgGridBlock(
    val programme: EpgGridProgramme?,
    val visibleStartEpochMs: Long,
    val visibleStopEpochMs: Long,
    val isTruncatedStart: Boolean,
    val isTruncatedEnd: Boolean
) {
    init {
        // An empty or reversed span throws IllegalArgumentException, so callers must skip spans
        // that clip to nothing, as buildRow does.
        require(visibleStopEpochMs > visibleStartEpochMs) { "a grid block's visible span must be non-empty" }
    }
}
