package app.playlist2

internal class CurrentAndNextLoader(
    private val repository: PlaylistRepository,
    private val channelId: String?,
) {
    /**
     * Returns the programme airing now and the one starting next; a null or blank channel id gives
     * an empty pair without touching the database.
     */
    suspend fun load(): NowNextPair {
        val id = channelId ?: return NowNextPair(null, null)
        if (id.isBlank()) return NowNextPair(null, null)

        // One timestamp is shared by both queries, so "current" and "next" are judged against the
        // same instant and cannot overlap.
        val now = System.currentTimeMillis()
        val epgDao = repository.epgDao

        val c = epgDao.currentProgramme(id, now)
        val n = epgDao.nextProgramme(id, now)

        return NowNextPair(
            c?.let { NowNextProgramme(it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) },
            n?.let { NowNextProgramme(it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) },
        )
    }
}
