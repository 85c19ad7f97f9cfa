// Names that PlaylistRepository gives the tree's members: the device sign-in's reset is its poll (the pending
// activation cleared), the settings' mode and guide URL are accountMode and manualEpgUrl, a source row's last import
// and status are its active generation and import state, an import's count and guide URL are Success's, the found
// credentials' base URL is their server, a guide programme's start and stop are its epoch times, a row's URL its
// channel ref, the source DAO's insert and error, and an Xtream draft's account under the names it calls.
package app.playlist2

import app.auth2.DeviceAuthApi
import app.data.ChannelEntity
import app.data.PlaylistConfig
import app.data.PlaylistSourceDao
import app.data.PlaylistSourceEntity
import app.data.WidFavoriteCacheEntity
import app.iptv.DetectedXtreamCredentials
import app.iptv.ParsedProgramme
import app.playlist.Success

typealias ImportSuccess = ChannelCountSuccess

suspend fun DeviceAuthApi.reset() = poll()

val PlaylistConfig.mode: String get() = accountMode
val PlaylistConfig.epgUrl: String? get() = manualEpgUrl

val PlaylistSourceEntity.lastImportOk: Int get() = activeGeneration
val PlaylistSourceEntity.status: String get() = importState
fun PlaylistSourceEntity.copy(id: Long, channelCount: Int, lastImportOk: Int, isActive: Boolean) =
    copy(id = id, channelCount = channelCount, activeGeneration = lastImportOk, isActive = isActive)

val Success.channelCount: Int get() = channels
val Success.epgUrl: String? get() = epgUrlFromPlaylist

val DetectedXtreamCredentials.baseUrl: String get() = server

val ParsedProgramme.start: Long get() = startAtEpochMs
val ParsedProgramme.stop: Long get() = stopAtEpochMs

val WidFavoriteCacheEntity.url: String get() = channelRef
val ChannelEntity.url: String get() = channelRef

suspend fun PlaylistSourceDao.insertSource(source: PlaylistSourceEntity): Long = insert(source)

fun PlaylistSourceDao.markFailed(message: String, id: Long) = setError(message, id)

/** The M3U address of an Xtream account (get.php with the credentials), as PlaylistRepository asks the store for it. */
fun app.auth2.AppDataStore.Companion.buildUrl(server: String, username: String, password: String): String =
    app.data.ServiceHolder.buildUrl(server, username, password)

/** A draft of an Xtream source with its account under the names PlaylistRepository gives them. */
fun SourceDraft(name: String, type: app.data.SourceType, xtreamServer: String?, xtreamUsername: String?, xtreamPassword: String?): SourceDraft =
    SourceDraft(name, type, server = xtreamServer, username = xtreamUsername, password = xtreamPassword)

/** The Xtream import under the name that SourceRefresher calls. */
suspend fun PlaylistRepository.importSource(name: String, url: String, server: String, username: String, password: String, epgUrl: String?) =
    importXtream(name, url, server, username, password, epgUrl)

/** The playlist's own guide address, as the guide loader reads it. */
val PlaylistConfig.playlistEpgUrl: String? get() = epgUrlFromPlaylist

/** The address that the Xtream stream check found, stored as FetchSourceStreamsJob stores it. */
suspend fun app.data.ServiceHolder.saveSelectedUrl(url: String?) = setEpgUrl(url)

/** A favourite change of the account's, cached with its ADD or REMOVE (LogSourceChangeJob's name for the insert). */
suspend fun app.data.ChannelWriter.logSetting(favorite: WidFavoriteCacheEntity) = insert(favorite)

/** The settings' switch to the account (DeleteSourceJob), as SourceValidator hands it to withContext: a coroutine block. */
internal fun SourceUpsertAction(repository: PlaylistRepository, sourceId: String, keepCachedData: Boolean): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { DeleteSourceJob(repository, sourceId, keepCachedData).run() }

/** A source row's id, as the scope's lookup reads it. */
internal val PlaylistSourceEntity.rowId: Long get() = id
