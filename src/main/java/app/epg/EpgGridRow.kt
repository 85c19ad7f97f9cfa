package app.epg

/**
 * One channel's row of the EPG grid: an ordered list of consecutive [EpgGridBlock]s covering the grid's
 * window end-to-end.
 */
data class EpgGridRow(
    val channelId: String,
    val blocks: List<EpgGridBlock>
)
