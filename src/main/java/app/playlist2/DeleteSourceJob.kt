package app.playlist2

internal class DeleteSourceJob(
    private val repository: app.playlist2.PlaylistRepository,
    private val sourceId: String,
    private val keepCachedData: Boolean,
) {
    suspend fun run() {
        // Runs first in every case, including when cached data is kept.
        repository.store.updateSource(sourceId)
        if (keepCachedData) {
            return
        }
        // None of these calls gets sourceId. Each nullable store is skipped when it is null.
        repository.playlistSourceDao.deleteAll()
        repository.vodDao.deleteAll()
        repository.seriesDao.deleteAll()
        repository.episodeDao.deleteAll()
        repository.epgDao.deleteAll()
        repository.widCatalogDao?.deleteAll()
        repository.widFavoriteDao?.deleteAll()
        repository.preferences?.deleteAll()
        repository.playlistSync?.deleteAll()
    }
}
