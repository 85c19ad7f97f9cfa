// The names that the import's parts (PlaylistImportJob, EntryClassifier, M3uPlaylistParser) give the merged
// ChannelRepository's import role, the source DAO and the row's generation: forwarders only.
package app.playlist

import app.data.Channel
import app.data.ChannelRepository
import app.data.PlaylistSourceDao
import app.data.PlaylistSourceEntity
import app.iptv.ParsedChannel
import app.media2.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** The source's active generation, which the import replaces. */
val PlaylistSourceEntity.providerId: Int get() = activeGeneration

fun ChannelRepository.updateProviderState(generation: Int, sourceId: Long) = deleteGeneration(generation, sourceId)

fun PlaylistSourceDao.deleteGeneration(generation: Int, sourceId: Long) = markImportStarted(generation, sourceId)

fun PlaylistSourceDao.recordImport(generation: Int, rows: Int, sourceId: Long, now: Long) = updateGeneration(generation, rows, sourceId, now)

/** The published progress of an import: [importingRows] rows so far of the source [rowId], [active] while it runs. */
fun ImportProgress(importingRows: Int, rowId: Long, active: Boolean) = RowOverride(rowId, importingRows, active)

fun ChannelRepository.Companion.importEntries(
    repository: ChannelRepository, sourceId: Long, url: String, generation: Int, batchSize: Int, deduplicate: Boolean, job: Job?,
) = importChannels(repository, sourceId, url, generation, batchSize, deduplicate, job)

fun ChannelRepository.Companion.markFailed(repository: ChannelRepository, sourceId: Long, generation: Int, error: String?) =
    failImport(repository, sourceId, generation, error)

fun ChannelRepository.Companion.flushSegments(batch: ArrayList<Channel>, repository: ChannelRepository, inserted: Ref.IntRef, sourceId: Long, job: Job?) =
    flushBatch(batch, repository, inserted, sourceId, job)

/** The name folded for search, as the import stores it. */
fun AppUtils.normalizeName(text: String): String = normalizeForSearch(text)

/** A parsed entry with its stream address under the name that the M3U parser gives it. */
fun ParsedChannel(name: String, streamUrl: String, tvgId: String?, tvgLogo: String?, groupTitle: String?) =
    ParsedChannel(name, url = streamUrl, tvgId = tvgId, tvgLogo = tvgLogo, groupTitle = groupTitle)

/** The JSON readers under the names that PlaylistParseCallback gives them (MediaUtils' companion holds them). */
fun app.res.MediaUtils.Companion.nextStringOrNull(reader: android.util.JsonReader): String? = readNullableString(reader)
fun app.res.MediaUtils.Companion.nextIntOrNull(reader: android.util.JsonReader): Int? = readNullableInt(reader)

/** Adds [hash]; false when the set already holds it (EntryClassifier's dedupe filter). */
internal fun app.collection.HashTable.d(hash: Long): Boolean = add(hash)
