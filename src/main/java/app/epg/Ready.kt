package app.epg

/**
 * Guide data is available.
 *
 * [fromCache] is set when the state was built from the device copy.
 */
data class Ready(
    val channelsWithGuide: Int,
    val programmeCount: Int,
    val lastRefreshAtMs: Long?,
    val fromCache: Boolean,
    val refreshing: Boolean,
) : LoadState()
