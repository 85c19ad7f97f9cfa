package app.playlist2

class ProgrammeLoader(
    private val channelId: String?,
    private val database: PlaylistRepository,
    private val limit: Int
) {
    suspend operator fun invoke(): List<NowNextProgramme> {
        // A null or blank id returns an empty list without touching the database.
        if (channelId.isNullOrBlank()) return emptyList()
        val epgDao = database.epgDao
        val now = System.currentTimeMillis()
        // programmes of the channel that have not ended yet
        val programmes = epgDao.upcoming(channelId, now, limit)
        return programmes.map { result ->
            NowNextProgramme(
                title = result.title,
                description = result.description,
                startAtEpochMs = result.startAtEpochMs,
                stopAtEpochMs = result.stopAtEpochMs
            )
        }
    }
}
