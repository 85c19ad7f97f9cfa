/*
 * Declares the preference keys the app reads and writes, plus suspend helpers that run Room
 * database work through AppUtils.executeRoomCallSuspend. Each helper takes a holder object and
 * issues its calls against that holder's database one after another. Each call is awaited before
 * the next starts, so the order written is the order run. Several helpers pair a first call chosen
 * by an integer code with a second call carrying the new item list. excludePendingFavorites first
 * reads the favorite cache and uses that result to shape both of its later calls.
 */
@file:JvmName("PlaylistStoreKt")

package app.data

import agent.task.DatabaseTask
import android.os.CancellationSignal
import app.media2.AppUtils
import prefs.PrefKey
import storage.SqlQuery

@JvmField
val playlistName = PrefKey("playlist_name")
@JvmField
val playlistUrl = PrefKey("playlist_url")
@JvmField
val lastRefreshedAt = PrefKey("last_refreshed_at")
@JvmField
val lastRefreshError = PrefKey("last_refresh_error")
@JvmField
val autoRefreshEnabled = PrefKey("auto_refresh_enabled")
@JvmField
val channelCount = PrefKey("channel_count")
@JvmField
val xtreamServer = PrefKey("xtream_server")
@JvmField
val xtreamUsername = PrefKey("xtream_username")
@JvmField
val xtreamPassword = PrefKey("xtream_password")
@JvmField
val defaultDisplayMode = PrefKey("default_display_mode")
@JvmField
val mediaCacheMaxBytes = PrefKey("media_cache_max_bytes")

// EPG settings
@JvmField
val epgUrlFromPlaylist = PrefKey("epg_url_from_playlist")
@JvmField
val epgLastRefreshedAt = PrefKey("epg_last_refreshed_at")
@JvmField
val epgLastRefreshError = PrefKey("epg_last_refresh_error")
@JvmField
val epgProgrammeCount = PrefKey("epg_programme_count")
@JvmField
val manualEpgUrl = PrefKey("manual_epg_url")

@JvmField
val accountMode = PrefKey("account_mode")

@JvmField
val playbackBaseUrlOverride = PrefKey("playback_base_url_override")

// Subtitles
@JvmField
val preferredSubtitleLanguage = PrefKey("preferred_subtitle_language")
@JvmField
val secondarySubtitleLanguage = PrefKey("secondary_subtitle_language")

// Radio
@JvmField
val radioLastCountry = PrefKey("radio_last_country")

// Accessibility
@JvmField
val textSize = PrefKey("text_size")
@JvmField
val subtitleStyle = PrefKey("subtitle_style")

@JvmField
val retirementBannerDismissedDay = PrefKey("retirement_banner_dismissed_day")

@JvmField
val effectivePlaylistId = PrefKey("talmevio_effective_playlist_id")

@JvmField
val defaultAccountProvisioned = PrefKey("default_account_provisioned")

/**
 * Runs the same callable type twice, with code 0 and then code 1; the second call starts only
 * after the first has finished.
 */
suspend fun clearPlaylistData(dao: ChannelRepository2) {
    AppUtils.executeRoomCallSuspend(dao.database, DeleteCallable(dao, 0))
    AppUtils.executeRoomCallSuspend(dao.database, DeleteCallable(dao, 1))
}

suspend fun computeCacheBytes(repo: PlaylistSourceDao, row: PlaylistSourceEntity): Long {
    // The first call's result is cast to Number and then widened, so either an Int or a Long
    // result works (for example, 4096 becomes 4096L). A null or non-numeric result throws here,
    // before the second call runs.
    val total = (AppUtils.executeRoomCallSuspend(repo.database, LongOrDeleteCallable(repo, row, 0)) as Number).toLong()
    // The computed total is passed to the second call, and the same value is then returned to the
    // caller.
    AppUtils.executeRoomCallSuspend(repo.database, SetActiveGenerationCall(repo, total, 1))
    return total
}

suspend fun replaceFavorites(holder: ElementWrapper, items: ArrayList<FavoriteCacheEntity>) {
    AppUtils.executeRoomCallSuspend(holder.database, TransactionRunner(0, holder))
    AppUtils.executeRoomCallSuspend(holder.database, DatabaseTask(holder, 2, items))
}

suspend fun replaceChannels(holder: ChannelCacheDao, items: ArrayList<FavoriteCacheEntity>) {
    AppUtils.executeRoomCallSuspend(holder.database, TransactionRunner(4, holder))
    AppUtils.executeRoomCallSuspend(holder.database, DatabaseTask(holder, 10, items))
}

suspend fun replaceEpgEntries(holder: SharedState, items: ArrayList<FavoriteCacheEntity>) {
    AppUtils.executeRoomCallSuspend(holder.database, TransactionRunner(5, holder))
    AppUtils.executeRoomCallSuspend(holder.database, DatabaseTask(holder, 14, items))
}

suspend fun replaceSeries(holder: SegmentTaskHolder, items: ArrayList<FavoriteCacheEntity>) {
    AppUtils.executeRoomCallSuspend(holder.database, TransactionRunner(2, holder))
    AppUtils.executeRoomCallSuspend(holder.database, ListCallable(holder, items, 1))
}

suspend fun updateRefreshState(dao: ChannelRepository2, contentType: String, items: ArrayList<FavoriteCacheEntity>, revision: Long) {
    AppUtils.executeRoomCallSuspend(dao.database, DatabaseTask(dao, 20, contentType))
    AppUtils.executeRoomCallSuspend(dao.database, DatabaseTask(dao, 18, items))
    // The revision is recorded only after the two earlier calls for this contentType have
    // completed; if either of them throws, this entity is never written.
    val entity = CatalogRevisionEntity(contentType, revision)
    AppUtils.executeRoomCallSuspend(dao.database, DatabaseTask(dao, 19, entity))
}

/**
 * The caller's code goes to the first call unchanged, while the list is always sent with the fixed
 * code 3.
 */
suspend fun replaceCategories(state: TaskState, code: Int, items: ArrayList<FavoriteCacheEntity>) {
    AppUtils.executeRoomCallSuspend(state.database, ClearCategoriesCallable(state, code))
    AppUtils.executeRoomCallSuspend(state.database, DatabaseTask(state, 3, items))
}

suspend fun replaceByPlaylist(holder: SegmentTaskHolder, playlistId: String, items: ArrayList<FavoriteCacheEntity>) {
    AppUtils.executeRoomCallSuspend(holder.database, PlaylistIdCallable(holder, playlistId, 1))
    AppUtils.executeRoomCallSuspend(holder.database, ListCallable(holder, items, 0))
}

// Keeps cached favorites that still have a pending operation and skips them in the new list.
suspend fun excludePendingFavorites(holder: ChannelWriter, items: ArrayList<FavoriteCacheEntity>) {
    val signal = CancellationSignal()
    // The query takes no bind arguments, which is why the argument count is 0.
    val sql = SqlQuery.acquire("SELECT * FROM wid_favorite_cache WHERE pendingOp IS NOT NULL", 0)
    val pending = AppUtils.executeRoomCall(holder.database, signal, ChannelListQuery(holder, sql, 1)) as Iterable<FavoriteCacheEntity>
    val pendingKeys = ArrayList<String>()
    // Collects the channelRef of every pending row; rows that share a channelRef appear more than
    // once here but collapse into one entry in the set below.
    for (entity in pending) {
        pendingKeys.add(entity.channelRef)
    }
    val retained = pendingKeys.toSet()
    // The set of pending refs goes to the call with code 21 before the filtered list is written
    // with code 23.
    AppUtils.executeRoomCallSuspend(holder.database, DatabaseTask(holder, 21, retained))
    val filtered = ArrayList<FavoriteCacheEntity>()
    // An incoming item is dropped when its channelRef matches any pending row. For example, with
    // pending refs {a} and items a and b, only b is written. An empty pending set keeps every
    // item.
    for (item in items) {
        if (!retained.contains(item.channelRef)) {
            filtered.add(item)
        }
    }
    AppUtils.executeRoomCallSuspend(holder.database, DatabaseTask(holder, 23, filtered))
}
