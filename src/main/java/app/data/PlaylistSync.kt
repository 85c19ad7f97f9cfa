package app.data

import app.iptv.XtreamClient
import app.iptv.XtreamCategory

/**
 * Copies an Xtream account's catalogues into the database: its movies (vod_items) and series
 * (series_items), each with its category name. Reads the account from the playlist settings; with
 * no Xtream account in them there is nothing to copy. Blocks: callers run it on the IO dispatcher.
 */
class PlaylistSync(
    private val client: XtreamClient,
    private val settings: ServiceHolder,
    private val vodDao: VodDao,
    private val seriesDao: SeriesDao,
) {
    private class Login(val server: String, val username: String, val password: String)

    private fun login(): Login? {
        val config = settings.store.value
        if (!config.isXtream()) return null
        return Login(config.xtreamServer!!.trimEnd('/'), config.xtreamUsername!!, config.xtreamPassword!!)
    }

    private fun categories(login: Login, action: String): Map<String, String> =
        client.fetchItems(login.server, login.username, login.password, action, client::readCategory)
            .associate { category: XtreamCategory -> category.id to category.name }

    /** Replaces the movies; each plays from /movie/ with its container extension. */
    suspend fun syncVodCategories() {
        val login = login() ?: return
        val names = categories(login, "get_vod_categories")
        val items = client.listVodStreams(login.server, login.username, login.password).map {
            VodEntity(
                it.streamId, it.name, it.coverUrl, it.categoryId?.let(names::get),
                "${login.server}/movie/${login.username}/${login.password}/${it.streamId}.${it.containerExtension}"
            )
        }
        vodDao.deleteAll()
        vodDao.insertAll(items)
    }

    /** Replaces the series; their episodes are read when a series is opened. */
    suspend fun syncSeriesCategories() {
        val login = login() ?: return
        val names = categories(login, "get_series_categories")
        val items = client.listSeries(login.server, login.username, login.password).map {
            EpgSeries(it.seriesId, it.name, it.coverUrl, it.categoryId?.let(names::get), it.plot)
        }
        seriesDao.deleteAll()
        seriesDao.insertAll(items)
    }

    /**
     * Live channels come from the playlist import, so a direct source has nothing more to sync
     * here; the account's own live catalogue is synced by the account part.
     */
    suspend fun syncLive() = Unit

    suspend fun deleteAll() {
        vodDao.deleteAll()
        seriesDao.deleteAll()
    }
}
