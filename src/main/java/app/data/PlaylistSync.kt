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

    /** Replaces the movies; each plays from /movie/ with its container extension. Gives how many, null without an Xtream account. */
    suspend fun syncVodCategories(): Int? {
        val login = login() ?: return null
        val names = categories(login, "get_vod_categories")
        val items = client.listVodStreams(login.server, login.username, login.password).map {
            VodEntity(
                it.streamId, it.name, it.coverUrl, it.categoryId?.let(names::get),
                login.movieUrl(it.streamId, it.containerExtension)
            )
        }
        // The old rows go and the new ones are written in one transaction (PlaylistStoreKt.replaceEpgEntries).
        DbUtil.withTransaction(vodDao.database, LambdaInvoker(vodDao, 4, items))
        return items.size
    }

    /** A movie's play URL on the account in use: /movie/ with its stream id and container extension; null without an Xtream account. */
    fun movieUrl(streamId: Int, extension: String): String? = login()?.movieUrl(streamId, extension)

    private fun Login.movieUrl(streamId: Int, extension: String) = "$server/movie/$username/$password/$streamId.$extension"

    /** Replaces the series; their episodes are read when a series is opened. Gives how many, null without an Xtream account. */
    suspend fun syncSeriesCategories(): Int? {
        val login = login() ?: return null
        val names = categories(login, "get_series_categories")
        val items = client.listSeries(login.server, login.username, login.password).map {
            EpgSeries(it.seriesId, it.name, it.coverUrl, it.categoryId?.let(names::get), it.plot)
        }
        // In one transaction too (PlaylistStoreKt.replaceChannels).
        DbUtil.withTransaction(seriesDao.database, LambdaInvoker(seriesDao, 3, items))
        return items.size
    }

    /** A series' episodes, each playing from /series/ with its container extension; null without an Xtream account. */
    fun fetchEpisodes(seriesId: Int): List<EpisodeEntity>? {
        val login = login() ?: return null
        return client.getSeriesInfo(seriesId, login.server, login.username, login.password).map {
            EpisodeEntity(it.episodeId, seriesId, it.season, it.episodeNum, it.title,
                "${login.server}/series/${login.username}/${login.password}/${it.episodeId}.${it.containerExtension}")
        }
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
