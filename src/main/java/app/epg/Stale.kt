package app.epg

/** The server has a guide, but it is out of date. */
data class Stale(
    val guideEndsAtMs: Long?,
    val channelsWithGuide: Int,
) : LoadState()
