package app.playlist2

import app.auth2.DeviceAuthApi
import app.data.Channel
import app.media2.AppUtils
import app.data.ChannelDao
import app.data.ChannelRepository
import app.data.DatabaseHolder
import app.data.EpgDao
import app.data.EpgProgrammeEntity
import app.data.EpisodeDao
import app.data.FavoriteDao
import app.data.FavoriteEntity
import app.data.PlaylistConfig
import app.data.PlaylistSourceDao
import app.data.PlaylistSourceEntity
import app.data.PlaylistSync
import app.data.RecentlyWatchedDao
import app.data.RecentlyWatchedEntity
import app.data.SeriesDao
import app.data.ServiceHolder
import app.data.SourceType
import app.data.VodDao
import app.data.WidCatalogDao
import app.data.WidFavoriteDao
import app.data.isConfigured
import app.data.isXtream
import app.importer.ImportedChannels
import app.importer.importChannels
import app.importer.NoChannels
import app.iptv.DetectedXtreamCredentials
import app.iptv.DocumentTooLargeException
import app.iptv.EmptyResponseException
import app.iptv.HttpErrorException
import app.iptv.InvalidUrlException
import app.iptv.MalformedPlaylistException
import app.iptv.MalformedXmltvException
import app.iptv.NoProgrammesException
import app.iptv.PlaylistTooLargeException
import app.iptv.ProgrammeLimitException
import app.iptv.RequestTimeoutException
import app.iptv.UnreachableException
import app.iptv.XtreamClient
import app.iptv.fetchProgrammes
import app.iptv.fetchText
import app.media2.DataHolder2
import app.storage.isLocalPlaylistUri
import app.auth2.AppDataStore
import eu.talmevio.iptv.data.local.AppDatabase
import java.net.URI
import java.net.URLDecoder
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import app.data.RadioCountryEntity
import app.data.RadioStationEntity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import app.data.GroupCount
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.data.EpisodeEntity
import app.auth2.WidCatalogEntry
import app.data.ChannelEntity
import app.data.FavoriteCacheEntity
import app.data.FlowIndexWrapper
import app.epg.EpgGridProgramme
import app.iptv.ProviderException

@OptIn(ExperimentalCoroutinesApi::class)
class PlaylistRepository(
    private val channelDao: ChannelDao,
    private val playlistSourceDao: PlaylistSourceDao,
    private val favoriteDao: FavoriteDao,
    private val recentlyWatchedDao: RecentlyWatchedDao,
    private val vodDao: VodDao,
    private val seriesDao: SeriesDao,
    private val episodeDao: EpisodeDao,
    private val epgDao: EpgDao,
    private val playlistApi: ServiceHolder,
    private val epgSourceHolder: DeviceAuthApi?,
    private val widCatalogDao: WidCatalogDao?,
    private val widFavoriteDao: WidFavoriteDao?,
    private val preferences: DatabaseHolder,
    private val playlistSync: PlaylistSync
) {
    // UrlCheckContinuation reads it too.
    @JvmField internal val cache = DataHolder2(12)
    private val httpClient = XtreamClient()
    private val channelRepository = ChannelRepository(channelDao, playlistSourceDao, cache)
    private val settingsStream = playlistApi.store

    /** The private stores that the repository's loaders and jobs in other files read (the extensions at the end of this file). */
    internal val stores = Stores(channelDao, playlistSourceDao, favoriteDao, recentlyWatchedDao, vodDao, seriesDao, episodeDao, epgDao, widCatalogDao, widFavoriteDao, preferences, playlistSync)

    /** The import role, for the playlist screens and the source jobs. */
    val importer: ChannelRepository get() = channelRepository

    internal class Stores(
        val channelDao: ChannelDao,
        val playlistSourceDao: PlaylistSourceDao,
        val favoriteDao: FavoriteDao,
        val recentlyWatchedDao: RecentlyWatchedDao,
        val vodDao: VodDao,
        val seriesDao: SeriesDao,
        val episodeDao: EpisodeDao,
        val epgDao: EpgDao,
        val widCatalogDao: WidCatalogDao?,
        val widFavoriteDao: WidFavoriteDao?,
        val preferences: DatabaseHolder,
        val playlistSync: PlaylistSync,
    )

    /** The account's catalogue, for the startup choice (AppStartupJob reads it so too). */
    val catalogDao: WidCatalogDao? get() = widCatalogDao

    /** The playlist settings, for the setup form that stores the guide URL beside the import. */
    val store: ServiceHolder get() = playlistApi

    /** The account's device sign-in store, for the activation step (SourceValidator). */
    internal val epgSource: DeviceAuthApi? get() = epgSourceHolder

    /**
     * The active source and its active generation; Scope(0, 0) when no source is active, and
     * Scope(-1, -1) while the account ("TALMEVIO" mode) provides the channels. Each scope is
     * compared with the previous one, so downstream flows restart only when it actually changes.
     */
    @Suppress("UNCHECKED_CAST")
    val activePlaylistFlow: Flow<Scope> = combine(
        playlistSourceDao.observeActive(),
        settingsStream.map { it.accountMode }.distinctUntilChanged()
    ) { source, mode -> SourceLookupJob(0, source, mode).run() as Scope }.distinctUntilChanged()

    init {
        activePlaylistFlow.flatMapLatest { scope -> channelDao.observeGroups(scope.sourceId) }
        activePlaylistFlow.flatMapLatest { scope -> channelDao.observeCount(scope.sourceId) }
    }

    /**
     * The rows of one of ChannelQueryFlow's queries for the active scope (while it is [sourceId]'s, where one is
     * given), restarted when the scope changes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> scoped(index: Int, sourceId: Long? = null): Flow<T> =
        activePlaylistFlow.filter { sourceId == null || it.sourceId == sourceId }
            .transformLatest<Scope, Any?> { scope -> ChannelQueryFlow(index, this@PlaylistRepository)(this, scope) } as Flow<T>

    /*
     * The DAOs' reads of a source as the scoped flows below call them: R8 inlined them into ChannelQueryFlow's
     * queries, which read the source's scope (its active generation too): the active one, as these are called
     * with its source.
     */

    private fun ChannelDao.observeBySource(sourceId: Long): Flow<List<Channel>> = scoped(0, sourceId)
    private fun ChannelDao.observeGroups(sourceId: Long): Flow<List<String>> = scoped(1, sourceId)
    private fun ChannelDao.observeCategories(sourceId: Long): Flow<List<GroupCount>> = scoped(2, sourceId)
    private fun ChannelDao.observeCount(sourceId: Long): Flow<Int> = observeBySource(sourceId).map { it.size }
    private fun FavoriteDao.observeBySource(sourceId: Long): Flow<List<FavoriteEntity>> = scoped(3, sourceId)
    private fun RecentlyWatchedDao.observeBySource(sourceId: Long): Flow<List<RecentlyWatchedEntity>> = scoped(5, sourceId)

    /**
     * flatMapLatest drops the old query when the scope changes, so these flows never emit rows of
     * a previously active source.
     */
    val channels = activePlaylistFlow.flatMapLatest { scope -> channelDao.observeBySource(scope.sourceId) }
    val favorites = activePlaylistFlow.flatMapLatest { scope -> favoriteDao.observeBySource(scope.sourceId) }
    val recentlyWatched = activePlaylistFlow.flatMapLatest { scope -> recentlyWatchedDao.observeBySource(scope.sourceId) }
    val categories = activePlaylistFlow.flatMapLatest { scope -> channelDao.observeCategories(scope.sourceId) }

    /**
     * These are not scoped by source. Their tables are emptied on activation instead.
     */
    @JvmField
    val vodItems = vodDao.observeAll()
    @JvmField
    val seriesItems = seriesDao.observeAll()
    val favoriteItems = observeFavorites().map { rows -> rows.map { it.url }.toSet() }

    /** The URLs of the active source's favourites. */
    val favoriteUrls = scoped<List<String>>(4).map { it.toSet() }

    val playlistSources = playlistSourceDao.observeAll()

    /** The settings of the playlist in use. */
    val config: StateFlow<PlaylistConfig> = settingsStream

    /** The same, under the names the daily maintenance and the cache size setting read. */
    val playlistIndex: StateFlow<PlaylistConfig> get() = config
    val settingsFlow: StateFlow<PlaylistConfig> get() = config

    fun observeCatalog(): Flow<List<String>> {
        val dao = widCatalogDao
        return if (dao != null) {
            dao.observeByType("live").map { rows -> rows.map { it.url } }
        } else {
            flowOf(emptyList())
        }
    }

    fun observeFavorites() = widFavoriteDao?.observeActive() ?: flowOf(emptyList())

    /**
     * Everything except cancellation is swallowed. Rethrowing CancellationException keeps the
     * caller's cancellation working.
     */
    suspend fun syncOnce() {
        try {
            runBackgroundSync()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // sync failures are not reported to the caller
        }
    }

    /**
     * Reset failures are swallowed so an Xtream import continues, but cancellation is still
     * rethrown.
     */
    suspend fun resetDeviceAuth() {
        try {
            epgSourceHolder?.reset()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // a failed reset must not stop the playlist switch
        }
    }

    suspend fun getPendingFavorites() = widFavoriteDao?.getPending() ?: emptyList()

    /** An ADD the account took: the favourite stays cached with nothing pending. */
    suspend fun confirmAdded(channelRef: String) {
        widFavoriteDao?.clearPending(channelRef)
    }

    /** A REMOVE the account took: the favourite leaves the cache. */
    suspend fun confirmRemoved(channelRef: String) {
        widFavoriteDao?.let { SourceDeleter(it, channelRef)() }
    }

    /** A favourite of the account changed here: cached with its ADD or REMOVE until the account takes it. */
    suspend fun recordSyncLog(channelRef: String, name: String, logo: String, isAdd: Boolean) {
        widFavoriteDao?.let { LogSourceChangeJob(it, channelRef, name, logo, isAdd).run() }
    }

    /** RefreshTask's form: a playlist channel's change logged under its source's row id. */
    suspend fun recordSyncLog(sourceId: Long, name: String, url: String, isAdd: Boolean) = recordSyncLog(sourceId.toString(), name, url, isAdd)

    /** The account's live catalogue as cached, as entries (StationLoader). */
    @Suppress("UNCHECKED_CAST")
    fun loadEntries(): Flow<List<WidCatalogEntry>> =
        FlowIndexWrapper(widCatalogDao?.observeByType("live") ?: flowOf(emptyList<ChannelEntity>()), 1) as Flow<List<WidCatalogEntry>>

    /** The catalogue revision of [contentType] that the cache holds, or null before its first sync. */
    suspend fun lastUpdated(contentType: String): Long? = widCatalogDao?.getUpdatedAt(contentType)

    /** The account's live catalogue at [revision] replaces the cached one in one transaction (ChannelListSaver: the rows, then the revision). */
    suspend fun saveCatalog(entries: List<WidCatalogEntry>, revision: Long) {
        val dao = widCatalogDao ?: return
        ChannelListSaver(dao, entries, revision, System.currentTimeMillis())()
    }

    /** The radio stations of [country] as the database holds them; none without a country. */
    fun stationsByCountry(country: RadioCountryEntity?): Flow<List<RadioStationEntity>> =
        if (country == null) flowOf(emptyList()) else (preferences.database as AppDatabase).radioDao().observeStations(country.code)

    /** How many channels a group key lists: favourites, recents, the ungrouped channels or a group of the active source. */
    suspend fun countChannels(groupKey: String): Int = when (groupKey) {
        " favorites" -> favorites.first().size
        " recent" -> recentlyWatched.first().size
        " ungrouped" -> categories.first().firstOrNull { it.name == null }?.count ?: 0
        else -> categories.first().firstOrNull { it.name == groupKey }?.count ?: 0
    }

    /**
     * Only programmes whose start lies in window are kept. Too-large feeds and documents are
     * reported as MALFORMED; exceptions not listed here propagate.
     */
    suspend fun fetchEpg(url: String, window: c5.g_2): EpgResult {
        val programmes = try {
            cache.fetchProgrammes(url) { programme -> programme.start in window }
        } catch (e: InvalidUrlException) {
            playlistApi.setEpgError("invalid EPG URL")
            return EpgFailure(EpgError.NOT_CONFIGURED)
        } catch (e: RequestTimeoutException) {
            playlistApi.setEpgError("timed out")
            return EpgFailure(EpgError.TIMEOUT)
        } catch (e: HttpErrorException) {
            playlistApi.setEpgError("HTTP " + e.statusCode)
            return EpgFailure(EpgError.HTTP, e.statusCode)
        } catch (e: UnreachableException) {
            playlistApi.setEpgError("unreachable")
            return EpgFailure(EpgError.UNREACHABLE)
        } catch (e: NoProgrammesException) {
            playlistApi.setEpgError("no programmes in EPG feed")
            return EpgFailure(EpgError.EMPTY)
        } catch (e: MalformedXmltvException) {
            playlistApi.setEpgError("malformed XMLTV")
            return EpgFailure(EpgError.MALFORMED)
        } catch (e: ProgrammeLimitException) {
            playlistApi.setEpgError("EPG feed too large (over ${e.limit} programmes)")
            return EpgFailure(EpgError.MALFORMED)
        } catch (e: DocumentTooLargeException) {
            playlistApi.setEpgError("EPG document too large (over ${e.limit} bytes)")
            return EpgFailure(EpgError.MALFORMED)
        }
        val entities = programmes.map {
            EpgProgrammeEntity(0L, it.channelId, it.title, it.description, it.start, it.stop)
        }
        // Earlier programmes are not removed here. The EPG table is emptied only by clearCatalog
        // or resetCaches.
        epgDao.insertAll(entities)
        playlistApi.setEpgProgrammeCount(entities.size)
        return ProgrammeCountSuccess(entities.size)
    }

    /**
     * Missing strings are saved as "", and the EPG URL is written even when null, replacing the
     * previous one.
     */
    suspend fun applySourceSettings(source: PlaylistSourceEntity) {
        if (source.type == "XTREAM") {
            playlistApi.saveXtream(
                source.name,
                sourceUrl(source),
                source.xtreamServer ?: "",
                source.xtreamUsername ?: "",
                source.xtreamPassword ?: "",
                null
            )
        } else {
            playlistApi.saveM3u(source.name, source.url ?: "")
        }
        playlistApi.setEpgUrl(source.epgUrl)
    }

    /**
     * The row is inserted first so the import has its id. Only the non-activating path marks a
     * failed import on the row, and that path leaves settings alone.
     */
    suspend fun createSource(draft: SourceDraft, activate: Boolean): PlaylistResult {
        val source = applyDraft(null, draft)
        val id = playlistSourceDao.insertSource(source)
        val saved = source.copy(id = id)
        if (activate) {
            return activateSource(saved, false)
        }
        val result = loadPlaylist(saved, sourceUrl(saved), false)
        if (result is FailureResult) {
            playlistSourceDao.markFailed("import failed", id)
        }
        return result
    }

    suspend fun fetchPlaylistBody(url: String) = withContext(Dispatchers.IO) { cache.fetchText(url) }

    suspend fun clearCatalog() {
        vodDao.deleteAll()
        seriesDao.deleteAll()
        episodeDao.deleteAll()
        epgDao.deleteAll()
    }

    suspend fun resetCaches() {
        vodDao.deleteAll()
        seriesDao.deleteAll()
        episodeDao.deleteAll()
        epgDao.deleteAll()
    }

    /** The radio's last update (LastUpdateRecorder): recorded for the repository's life, never earlier than one before it. */
    private var lastUpdateAt = 0L
    suspend fun recordUpdate(time: Long): Long {
        lastUpdateAt = maxOf(lastUpdateAt, time)
        return lastUpdateAt
    }

    suspend fun addFavorite(url: String) {
        val dao = widFavoriteDao ?: return
        withContext(Dispatchers.IO) { dao.markAdded(url) }
    }

    /** A favourite of the account added here with its name and logo (StationSaver): cached with its ADD until the account takes it. */
    suspend fun addFavorite(channelRef: String, displayName: String, logoUrl: String?) {
        widFavoriteDao?.logSetting(app.data.FavoriteCacheEntity(channelRef, displayName, logoUrl, System.currentTimeMillis(), "ADD"))
    }

    suspend fun removeFavorite(url: String) {
        val dao = widFavoriteDao ?: return
        withContext(Dispatchers.IO) { dao.markRemoved(url) }
    }

    /**
     * The active row is returned unchanged when it already has a URL or server, or when settings
     * are not a configured DIRECT setup. Otherwise that row is filled from settings and written
     * back.
     */
    suspend fun getActiveSource(): PlaylistSourceEntity {
        val config = settingsStream.first()
        val active = playlistSourceDao.getActive()
        if (active != null) {
            // Sources without a URL or server are filled from the stored direct configuration.
            if (active.url != null || active.xtreamServer != null || !config.isConfigured() || config.mode != "DIRECT") {
                return active
            }
            val migrated = active.copy(
                name = if (config.name.isBlank()) active.name else config.name,
                type = if (config.isXtream()) "XTREAM" else "M3U_URL",
                url = if (config.isXtream()) null else config.url,
                xtreamServer = config.xtreamServer,
                xtreamUsername = config.xtreamUsername,
                xtreamPassword = config.xtreamPassword,
                epgUrl = config.epgUrl
            )
            playlistSourceDao.update(migrated)
            return migrated
        }
        // With no active row, a new active source is built from settings. A blank name becomes "My
        // Playlist" and a blank M3U URL becomes null.
        val name = if (config.name.isBlank()) "My Playlist" else config.name
        val type = if (config.isXtream()) "XTREAM" else "M3U_URL"
        val url = if (config.isXtream()) null else config.url.takeIf { !it.isBlank() }
        val source = PlaylistSourceEntity(
            name,
            type,
            url,
            config.xtreamServer,
            config.xtreamUsername,
            config.xtreamPassword,
            config.epgUrl,
            System.currentTimeMillis(),
            true
        )
        val id = playlistSourceDao.insert(source)
        // Channels imported before sources existed are attached to the new source.
        val count = channelDao.assignToSource(id)
        // Adopted channels mark the source as imported with their count. With none, the row stays
        // as inserted and is not updated again.
        val saved = if (count > 0) {
            source.copy(id = id, channelCount = count, lastImportOk = 1, isActive = true)
        } else {
            source.copy(id = id)
        }
        if (count > 0) {
            playlistSourceDao.update(saved)
        }
        return saved
    }

    suspend fun getEpgTimestamp(url: String): Long {
        val dao = widCatalogDao ?: return 0L
        val timestamp = withContext(Dispatchers.IO) { dao.getUpdatedAt(url) }
        return timestamp ?: 0L
    }

    private fun sourceUrl(source: PlaylistSourceEntity): String {
        return if (source.type == "XTREAM") AppDataStore.buildUrl(
            source.xtreamServer.orEmpty(),
            source.xtreamUsername.orEmpty(),
            source.xtreamPassword.orEmpty()
        ) else source.url.orEmpty()
    }

    private fun isHttpUrl(url: String?): Boolean = url?.trim()?.startsWith("http://", ignoreCase = true) == true || url?.trim()?.startsWith("https://", ignoreCase = true) == true

    private fun matches(source: PlaylistSourceEntity, draft: SourceDraft): Boolean {
        if (source.type != draft.type.name) return false
        return when (draft.type) {
            SourceType.XTREAM ->
                source.xtreamServer?.trimEnd('/') == draft.xtreamServer?.trim()?.trimEnd('/') &&
                    source.xtreamUsername == draft.xtreamUsername?.trim() &&
                    source.xtreamPassword == draft.xtreamPassword?.trim()
            else -> source.url == draft.url?.trim()
        }
    }

    /**
     * Fields of the other type are nulled, so switching a source from Xtream to M3U drops its
     * credentials. A blank EPG URL is stored as null. A new row starts inactive and stamped with
     * the current time; an existing one keeps its id and other columns.
     */
    private fun applyDraft(existing: PlaylistSourceEntity?, draft: SourceDraft): PlaylistSourceEntity {
        val type = draft.type
        val xtream = type == SourceType.XTREAM
        val base = existing ?: PlaylistSourceEntity(
            "", type.name, null, null, null, null, null, System.currentTimeMillis(), false
        )
        return base.copy(
            name = draft.name.trim(),
            type = draft.type.name,
            url = if (!xtream) draft.url?.trim() else null,
            xtreamServer = if (xtream) draft.xtreamServer?.trim() else null,
            xtreamUsername = if (xtream) draft.xtreamUsername?.trim() else null,
            xtreamPassword = if (xtream) draft.xtreamPassword?.trim() else null,
            epgUrl = draft.epgUrl?.trim()?.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * Only persisting imports record lastError, so a failed import of an inactive source leaves
     * the active source's error untouched.
     */
    private suspend fun failImport(
        persistSettings: Boolean,
        message: String,
        error: ImportError,
        httpCode: Int?
    ): FailureResult {
        if (persistSettings) {
            playlistApi.setLastError(message)
        }
        return FailureResult(error, httpCode)
    }

    suspend fun hasAnyContent(): Boolean {
        val active = playlistSourceDao.getActive()
        if (active != null) {
            return active.url != null || active.xtreamServer != null
        }
        return channelDao.count() > 0
    }

    /**
     * Each known failure becomes a FailureResult, and a too-large playlist is reported as
     * MALFORMED. Cancellation and any other exception propagate to the caller.
     */
    suspend fun loadPlaylist(source: PlaylistSourceEntity, url: String, persistSettings: Boolean): PlaylistResult {
        val outcome = try {
            channelRepository.importChannels(source.id, url, 2000)
        } catch (e: CancellationException) {
            throw e
        } catch (e: InvalidUrlException) {
            return failImport(persistSettings, "invalid URL", ImportError.INVALID_URL, null)
        } catch (e: RequestTimeoutException) {
            return failImport(persistSettings, "timed out", ImportError.TIMEOUT, null)
        } catch (e: HttpErrorException) {
            val code = e.statusCode
            return failImport(persistSettings, "HTTP $code", ImportError.HTTP, code)
        } catch (e: UnreachableException) {
            return failImport(persistSettings, "unreachable", ImportError.UNREACHABLE, null)
        } catch (e: MalformedPlaylistException) {
            return failImport(persistSettings, "malformed playlist", ImportError.MALFORMED, null)
        } catch (e: EmptyResponseException) {
            return failImport(persistSettings, "empty response", ImportError.EMPTY, null)
        } catch (e: PlaylistTooLargeException) {
            return failImport(persistSettings, "playlist too large (over ${e.limit} channels)", ImportError.MALFORMED, null)
        }
        val imported = when (outcome) {
            NoChannels -> return failImport(persistSettings, "no channels", ImportError.EMPTY, null)
            is ImportedChannels -> outcome
            // MissingSource: the source went while it was imported (Kotlin counts no object named through an alias
            // towards an exhaustive when).
            else -> return failImport(persistSettings, "no channels", ImportError.EMPTY, null)
        }
        // Channel count, playlist EPG URL and detected credentials are written only for imports
        // that own the settings.
        if (persistSettings) {
            playlistApi.setChannelCount(imported.channelCount)
            playlistApi.setPlaylistEpgUrl(imported.epgUrl)
            // An Xtream get.php link carries its credentials in the query string.
            val credentials: DetectedXtreamCredentials? = run {
                val uri = try {
                    URI(url)
                } catch (e: Exception) {
                    return@run null
                }
                val scheme = uri.scheme?.lowercase(Locale.ROOT)
                if (scheme != "http" && scheme != "https") return@run null
                val host = uri.host?.takeIf { !it.isBlank() } ?: return@run null
                if (!uri.path.endsWith("/get.php")) return@run null
                val rawQuery = uri.rawQuery
                val params = if (rawQuery != null && rawQuery.isNotEmpty()) {
                    // A part without '=' gets an empty value, a part that fails to decode is
                    // skipped, and for a repeated key toMap keeps the last value.
                    rawQuery.split("&").mapNotNull { part ->
                        if (part.isEmpty()) return@mapNotNull null
                        val eq = part.indexOf('=')
                        val key = if (eq >= 0) part.substring(0, eq) else part
                        val value = if (eq >= 0) part.substring(eq + 1) else ""
                        val decodedKey = runCatching { URLDecoder.decode(key, "UTF-8") }.getOrNull()
                            ?: return@mapNotNull null
                        val decodedValue = runCatching { URLDecoder.decode(value, "UTF-8") }.getOrNull()
                            ?: return@mapNotNull null
                        decodedKey to decodedValue
                    }.toMap()
                } else {
                    emptyMap()
                }
                val username = params["username"]?.takeIf { !it.isBlank() } ?: return@run null
                val password = params["password"]?.takeIf { !it.isBlank() } ?: return@run null
                // URI.port is -1 when the URL names no port, so the base then has none either.
                val port = if (uri.port != -1) ":${uri.port}" else ""
                DetectedXtreamCredentials("$scheme://$host$port", username, password)
            }
            if (credentials != null) {
                playlistApi.saveXtreamCredentials(credentials.baseUrl, credentials.username, credentials.password)
            }
        }
        return ImportSuccess(imported.channelCount)
    }

    suspend fun reloadFromUrl(url: String): PlaylistResult {
        val source = getActiveSource()
        return loadPlaylist(source, url, true)
    }

    /**
     * Settings are rewritten and the VOD, series, episode and EPG tables emptied before any
     * import, so even a reused import starts with an empty catalog.
     */
    suspend fun activateSource(source: PlaylistSourceEntity, reuseImport: Boolean): PlaylistResult {
        // This calls reset directly rather than resetDeviceAuth, so a failure here stops
        // activation before setActive.
        epgSourceHolder?.reset()
        playlistSourceDao.setActive(source.id)
        applySourceSettings(source)
        clearCatalog()
        // Stored channels are reused only when the last import succeeded and the status is IDLE.
        // No request is made then.
        if (reuseImport && source.lastImportOk != 0 && source.status == "IDLE") {
            return ImportSuccess(source.channelCount)
        }
        // The row passed in may predate setActive, so the flag is set on the copy handed to the
        // import.
        val activated = source.copy(isActive = true)
        return loadPlaylist(activated, sourceUrl(source), true)
    }

    /**
     * The URL comes from settings, not from the source row. A blank one fails as INVALID_URL
     * without a request, and catalogs are refreshed only after a successful import.
     */
    suspend fun refreshActiveSource(): PlaylistResult {
        val url = settingsStream.first().url
        if (url.isBlank()) {
            return FailureResult(ImportError.INVALID_URL, null)
        }
        val result = reloadFromUrl(url)
        if (result is ImportSuccess) {
            refreshCatalogs()
        }
        return result
    }

    suspend fun refreshCatalogs() {
        if (settingsStream.first().isXtream()) {
            // Each sync is wrapped separately, so a failing VOD sync does not block the series or
            // live sync. VOD and series are synced only in Xtream mode.
            runCatching { withContext(Dispatchers.IO) { playlistSync.syncVodCategories() } }
            runCatching { withContext(Dispatchers.IO) { playlistSync.syncSeriesCategories() } }
        }
        runCatching { runBackgroundSync() }
    }

    suspend fun runBackgroundSync() = withContext(Dispatchers.IO) { playlistSync.syncLive() }

    /** Copies the Xtream account's movies into the database (movies screen, the agent's movies task). */
    suspend fun vodCategorySync(): RefreshResult = catalogueSync { playlistSync.syncVodCategories() }

    /** Copies the Xtream account's series into the database. */
    suspend fun seriesCategorySync(): RefreshResult = catalogueSync { playlistSync.syncSeriesCategories() }

    /** Reads one series' episodes from the Xtream account into the database. */
    suspend fun episodeSync(seriesId: Int): RefreshResult = catalogueSync {
        playlistSync.fetchEpisodes(seriesId)?.also { episodeDao.replaceSeries(seriesId, it) }?.size
    }

    fun episodes(seriesId: Int): Flow<List<EpisodeEntity>> = episodeDao.observeBySeries(seriesId)

    /** The count copied, or why not: no Xtream account, unreachable, HTTP status, timeout, unreadable. */
    private suspend fun catalogueSync(sync: suspend () -> Int?): RefreshResult = try {
        sync()?.let(::CountSuccess) ?: RefreshFailure(RefreshError.NO_XTREAM_ACCOUNT)
    } catch (e: UnreachableException) {
        RefreshFailure(RefreshError.UNREACHABLE)
    } catch (e: HttpErrorException) {
        RefreshFailure(RefreshError.HTTP, e.statusCode)
    } catch (e: RequestTimeoutException) {
        RefreshFailure(RefreshError.TIMEOUT)
    } catch (e: ProviderException) {
        RefreshFailure(RefreshError.INVALID_RESPONSE)
    } catch (e: IllegalStateException) {
        // The JSON reader's answer to a body of another shape.
        RefreshFailure(RefreshError.INVALID_RESPONSE)
    }

    /**
     * sourceId is 0 when no source is active. History is trimmed after every insert.
     */
    suspend fun recordPlayback(url: String, title: String, logo: String?) {
        val watchedAt = System.currentTimeMillis()
        val sourceId = activePlaylistFlow.first().sourceId
        recentlyWatchedDao.upsert(RecentlyWatchedEntity(watchedAt, sourceId, url, title, logo))
        recentlyWatchedDao.trimHistory()
    }

    /** One page of the active source's channels of a group (null: the ungrouped ones), in sortOrder. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadChannelPage(groupTitle: String?, limit: Int, offset: Int): List<Channel> =
        ChannelPageLoader(this, groupTitle, limit, offset).load() as List<Channel>

    /** The active source's channel with this stream URL, or null. */
    suspend fun findChannel(url: String): Channel? = ChannelByUrlLoader(this, url)() as Channel?

    /** The active source's first 400 channels in sortOrder (the guide's All Channels). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAllChannels(): List<Channel> = ChannelBatchLoader(this).load() as List<Channel>

    /** The guide's programmes in [window], by guide id. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadCategoryGroups(window: EpgGridWindow): Map<String, List<EpgGridProgramme>> =
        (epgDao.queryProgrammes(window.startEpochMs, window.endEpochMs) as List<EpgProgrammeEntity>).groupBy({ it.channelId }) {
            EpgGridProgramme(it.channelId, it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs)
        }

    /** Reads the guide again from its address (EpgLoader). */
    suspend fun refreshEpgCache(): EpgResult = EpgLoader(this).load()

    /** The guide read again, under the name the first EPG refresh (groupCountsLoader) calls it. */
    suspend fun refreshEpg(): EpgResult = refreshEpgCache()

    /** Channels of the active source whose name, folded as at import, contains the folded query. */
    suspend fun searchChannels(query: String, limit: Int = 200): List<Channel> {
        val scope = activePlaylistFlow.first()
        return channelDao.search(scope.sourceId, scope.generation, "%" + AppUtils.normalizeForSearch(query) + "%", limit)
    }

    suspend fun setFavorite(url: String, name: String, logo: String?, remove: Boolean) {
        if (remove) {
            // Removal passes only the URL, with no source id.
            favoriteDao.deleteByUrl(url)
            return
        }
        val addedAt = System.currentTimeMillis()
        val sourceId = activePlaylistFlow.first().sourceId
        favoriteDao.insert(FavoriteEntity(addedAt, sourceId, url, name, logo))
    }

    /**
     * An inactive source imports without touching settings. The active one goes through
     * refreshActiveSource and therefore uses the settings URL.
     */
    suspend fun syncSourceById(sourceId: Long): PlaylistResult? {
        val source = playlistSourceDao.getById(sourceId) ?: return null
        if (!source.isActive) {
            return loadPlaylist(source, sourceUrl(source), false)
        }
        return refreshActiveSource()
    }

    /**
     * Matching uses type and connection details, not name. An existing match keeps its stored EPG
     * URL and is made active; a new row is inserted already active.
     */
    suspend fun upsertSource(draft: SourceDraft) {
        val existing = playlistSourceDao.getAll().firstOrNull { matches(it, draft) }
        if (existing == null) {
            playlistSourceDao.insert(applyDraft(null, draft).copy(isActive = true))
            return
        }
        playlistSourceDao.update(applyDraft(existing, draft).copy(epgUrl = existing.epgUrl))
        playlistSourceDao.setActive(existing.id)
    }

    suspend fun renameSource(sourceId: Long, newName: String) {
        val source = playlistSourceDao.getById(sourceId) ?: return
        if (newName.isBlank()) return
        val renamed = source.copy(name = newName.trim())
        playlistSourceDao.update(renamed)
        if (renamed.isActive) {
            applySourceSettings(renamed)
        }
    }

    /** [renameSource] as its compiled frame re-enters it: the frame second, the name last. */
    fun renameSource(sourceId: Long, frame: kotlin.coroutines.Continuation<Any?>, newName: String?): Any? =
        suspend { renameSource(sourceId, newName.orEmpty()) }.startCoroutineUninterceptedOrReturn(frame)

    /**
     * Returns null for a missing or already active source. Otherwise it activates the source,
     * reusing its last import when possible.
     */
    suspend fun reloadSource(sourceId: Long): PlaylistResult? {
        val source = playlistSourceDao.getById(sourceId) ?: return null
        if (source.isActive) return null
        return activateSource(source, true)
    }

    /**
     * Re-importing the same URL in DIRECT mode keeps the VOD, series and EPG rows. Any other URL
     * clears them first.
     */
    suspend fun importM3u(name: String, url: String): PlaylistResult {
        val current = settingsStream.first()
        var clearContent = true
        if (current.mode == "DIRECT" && current.url == url) {
            clearContent = false
        }
        playlistApi.saveM3u(if (name.isBlank()) "My Playlist" else name, url)
        epgSourceHolder?.reset()
        if (clearContent) {
            resetCaches()
        }
        val sourceName = if (name.isBlank()) "My Playlist" else name
        val type = if (isLocalPlaylistUri(url)) SourceType.M3U_FILE else SourceType.M3U_URL
        upsertSource(SourceDraft(sourceName, type, url))
        return reloadFromUrl(url)
    }

    suspend fun importXtream(
        name: String,
        url: String,
        server: String,
        username: String,
        password: String,
        epgUrl: String?
    ): PlaylistResult {
        val current = settingsStream.first()
        var clearContent = true
        if (current.mode == "DIRECT" && current.xtreamServer == server &&
            current.xtreamUsername == username && current.xtreamPassword == password
        ) {
            clearContent = false
        }
        // Settings are saved before upsertSource and reloadFromUrl because getActiveSource reads
        // them. The epgUrl goes to settings only; the draft carries none.
        playlistApi.saveXtream(if (name.isBlank()) "My Playlist" else name, url, server, username, password, epgUrl)
        resetDeviceAuth()
        if (clearContent) {
            resetCaches()
        }
        val sourceName = if (name.isBlank()) "My Playlist" else name
        upsertSource(
            SourceDraft(
                name = sourceName,
                type = SourceType.XTREAM,
                xtreamServer = server,
                xtreamUsername = username,
                xtreamPassword = password
            )
        )
        return reloadFromUrl(url)
    }

    suspend fun updateSource(sourceId: Long, draft: SourceDraft): PlaylistResult? {
        val existing = playlistSourceDao.getById(sourceId) ?: return null
        val updated = applyDraft(existing, draft)
        playlistSourceDao.update(updated)
        // Only a different built URL or type counts as a change, so a rename alone leaves changed
        // false and no import runs.
        val changed = !(sourceUrl(existing) == sourceUrl(updated) && existing.type == updated.type)
        // Inactive sources import without touching settings. Active ones always get their settings
        // rewritten, so a rename or EPG edit takes effect without a reload.
        if (!updated.isActive) {
            return if (changed) loadPlaylist(updated, sourceUrl(updated), false) else null
        }
        applySourceSettings(updated)
        if (!changed) return null
        return loadPlaylist(updated, sourceUrl(updated), true)
    }

    /**
     * Imports [source] again: the one in use ([ready]) through refreshActiveSource, with its
     * settings and catalogues; another from its own URL, leaving the settings alone. A failure
     * keeps the channels shown before and leaves the error on the row.
     */
    suspend fun refreshSource(source: PlaylistSourceEntity, ready: Boolean): PlaylistResult =
        if (ready) refreshActiveSource() else loadPlaylist(source, sourceUrl(source), false)

    /** Imports every source again, one after another in list order (the main menu's refresh). */
    suspend fun refreshAllSources(): List<PlaylistResult> =
        playlistSourceDao.getAll().map { refreshSource(it, it.isActive) }

    /** Sources are listed by creation time, then id: the first place goes to an earlier time than the first's. */
    suspend fun moveSourceToTop(sourceId: Long) {
        val sources = playlistSourceDao.getAll()
        val first = sources.firstOrNull() ?: return
        val source = sources.firstOrNull { it.id == sourceId } ?: return
        if (source.id != first.id) playlistSourceDao.update(source.copy(createdAt = first.createdAt - 1))
    }

    /**
     * Deletes a source with its channels, favourites and history; an active one leaves none active
     * and no playlist in the settings, lest a refresh bring it back from there.
     */
    suspend fun deleteSource(sourceId: Long) {
        val source = playlistSourceDao.getById(sourceId)
        if (source?.isActive == true) playlistApi.resetSource()
        withContext(Dispatchers.IO) { importer.deleteGeneration(-1, sourceId) }
        favoriteDao.deleteBySource(sourceId)
        recentlyWatchedDao.deleteBySource(sourceId)
        playlistSourceDao.delete(sourceId)
    }

    /** The names that the compiled frames (ReimportSourceContinuation, FetchPlaylistDataContinuation, FlushPendingContinuation, ImportFromSourceContinuation) and DraftSaveJob re-enter these by. */
    suspend fun reimportSource(sourceId: Long, draft: SourceDraft) = updateSource(sourceId, draft)

    suspend fun fetchPlaylistData(source: PlaylistSourceEntity) = applySourceSettings(source)

    suspend fun flushPending() = resetDeviceAuth()

    suspend fun importFromSource() = refreshCatalogs()

    companion object {
        /** The static forms that the hand-written frames (SyncOnceContinuation, FetchEpgContinuation, ToFailureContinuation) re-enter. */
        @JvmStatic
        suspend fun syncOnce(repository: PlaylistRepository) = repository.syncOnce()

        @JvmStatic
        suspend fun fetchEpg(repository: PlaylistRepository, url: String, window: LongRange) = repository.fetchEpg(url, window)

        /** failImport's static form (ToFailureContinuation): the error and HTTP code are held across the settings' write. */
        @JvmStatic
        suspend fun toFailure(persistSettings: Boolean, repository: PlaylistRepository?, message: String?, error: ImportError?, httpCode: Int?) =
            repository!!.failImport(persistSettings, message!!, error!!, httpCode)

        /** An http or https URL, ignoring surrounding blanks and case. */
        fun isHttpUrl(url: String?): Boolean = url?.trim()?.startsWith("http://", ignoreCase = true) == true || url?.trim()?.startsWith("https://", ignoreCase = true) == true

        fun matchesSource(source: PlaylistSourceEntity, draft: SourceDraft): Boolean {
            if (source.type != draft.type.name) return false
            return when (draft.type) {
                SourceType.XTREAM ->
                    source.xtreamServer?.trimEnd('/') == draft.server?.trim()?.trimEnd('/') &&
                        source.xtreamUsername == draft.username?.trim() &&
                        source.xtreamPassword == draft.password?.trim()
                else -> source.url == draft.url?.trim()
            }
        }
    }
}

/** The settings' flow, read by files of other parts (the member is private as given). */
val PlaylistRepository.settingsStream: StateFlow<PlaylistConfig> get() = config
val PlaylistRepository.channelDao: ChannelDao get() = stores.channelDao
val PlaylistRepository.playlistSourceDao: PlaylistSourceDao get() = stores.playlistSourceDao
val PlaylistRepository.favoriteDao: FavoriteDao get() = stores.favoriteDao
val PlaylistRepository.recentlyWatchedDao: RecentlyWatchedDao get() = stores.recentlyWatchedDao
val PlaylistRepository.vodDao: VodDao get() = stores.vodDao
val PlaylistRepository.seriesDao: SeriesDao get() = stores.seriesDao
val PlaylistRepository.episodeDao: EpisodeDao get() = stores.episodeDao
val PlaylistRepository.epgDao: EpgDao get() = stores.epgDao
val PlaylistRepository.widCatalogDao: WidCatalogDao? get() = stores.widCatalogDao
val PlaylistRepository.widFavoriteDao: WidFavoriteDao? get() = stores.widFavoriteDao
internal val PlaylistRepository.preferences: DatabaseHolder get() = stores.preferences
val PlaylistRepository.playlistSync: PlaylistSync get() = stores.playlistSync
