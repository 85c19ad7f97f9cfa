package app.playlist

/** How one playlist import ended: [Success], [NoChannels] or [MissingSource]. */
sealed class Account

/** The playlist was read but gave no channel to write; the source keeps its earlier channels. */
object NoChannels : Account()

/** The source row to import into is gone. */
object MissingSource : Account()

/** What one pass over a playlist wrote, with the EPG URL its header named. */
data class ImportResult(
    val written: Int,
    val skippedOnDemand: Int,
    val epgUrl: String?,
    val stats: ImportStats,
)
