package app.playlist2

import agent.task.SqlStatements
import app.data.DbStatement
import app.data.runStatement
import eu.talmevio.iptv.data.local.AppDatabase

/**
 * The settings become the account's under [sourceId] (a name: ServiceHolder.updateSource), and
 * unless [keepCachedData] every store of the direct sources and of the account's caches is emptied.
 */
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

/** The sources' own rows go with them, from the repository's database (its `preferences`). */
internal fun app.data.DatabaseHolder.deleteAll() = (database as AppDatabase).deleteAll()

/** The sources' own rows go with them: every channel, favourite and recently watched entry. */
internal fun AppDatabase.deleteAll() = runInTransaction {
    runStatement(SqlStatements(this, 2))
    runStatement(SqlStatements(this, 17))
    runStatement(DbStatement(this, 2))
}
