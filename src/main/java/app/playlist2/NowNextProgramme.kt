package app.playlist2

/** A programme as the now/next lines and the channel's programme list show it. */
data class NowNextProgramme(
    val title: String,
    val description: String?,
    val startAtEpochMs: Long,
    val stopAtEpochMs: Long,
)

/** The same, under the name that CurrentAndNextLoader builds it by. */
typealias ProgrammeSummary = NowNextProgramme
