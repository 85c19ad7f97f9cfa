package app.playlist

import app.data.Channel
import app.data.ChannelDao
import app.data.PlaylistSourceDao
import app.data.PlaylistSourceEntity
import app.iptv.HttpErrorException
import app.iptv.InvalidUrlException
import app.iptv.Quality
import app.iptv.RequestTimeoutException
import app.iptv.UnreachableException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.EnumMap
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Imports a playlist into the channels table (the import role of the merged
 * app.data.ChannelRepository). Each import writes a new generation of its source; the source
 * switches to it only once the import has written channels, and the other generations are then
 * deleted, so a failed or cancelled import leaves the channels shown before.
 */
class PlaylistImporter(
    @JvmField val channelDao: ChannelDao,
    @JvmField val dao: PlaylistSourceDao,
    @JvmField val client: OkHttpClient,
    /** Opens a local playlist (content: or file: URI); null, or a null stream, reads as an invalid URL. */
    @JvmField val openStream: ((String) -> InputStream?)?,
    @JvmField val clock: () -> Long = CurrentTimeMillis(),
) {
    /** Null means no progress is published, which is also the state failImport restores. */
    val importProgress = MutableStateFlow<RowOverride?>(null)

    /** The same flow as importProgress, read-only: the row being imported and its count so far. */
    val state: StateFlow<RowOverride?> = importProgress
    val lastImportStats = MutableStateFlow<ImportStats?>(null)

    suspend fun startImport(sourceId: Long, url: String, batchSize: Int): Account {
        val job = coroutineContext[Job]
        // An unknown source returns MissingSource without starting any work.
        val source = dao.getById(sourceId) as PlaylistSourceEntity? ?: return MissingSource
        // The new import gets a generation above every one the source already knows.
        val generation = max(source.activeGeneration, source.importGeneration) + 1
        val task = PlaylistImportJob(this, sourceId, source, generation, url, batchSize, job)
        return withContext(Dispatchers.IO) { task() }
    }

    /**
     * Deletes the source's channels of every generation but [generation], in chunks of 5000 rows,
     * each in its own transaction, until none are left. Blocks.
     */
    fun deleteGeneration(generation: Int, sourceId: Long) {
        do {
            val deleted = channelDao.deleteOtherGenerations(sourceId, generation, 5000)
        } while (deleted > 0)
    }

    fun onImportCancelled(sourceId: Long, source: PlaylistSourceEntity) =
        failImport(this, sourceId, source.activeGeneration, "cancelled")

    fun onImportFailed(sourceId: Long, source: PlaylistSourceEntity, error: Exception) =
        failImport(this, sourceId, source.activeGeneration, error.message ?: error.javaClass.simpleName)

    companion object {
        /** Drops the rows of the failed generation, records the error and clears the progress. */
        @JvmStatic
        fun failImport(repository: PlaylistImporter, sourceId: Long, keepGeneration: Int, error: String?) {
            repository.deleteGeneration(keepGeneration, sourceId)
            repository.dao.setError(error, sourceId)
            repository.importProgress.value = null
        }

        /**
         * Reads the playlist at [url] (HTTP, or a local URI through openStream) and writes its
         * entries as [generation] of [sourceId]; [skipOnDemand] leaves out /movie/ and /series/ URLs.
         */
        @JvmStatic
        fun importChannels(
            repository: PlaylistImporter,
            sourceId: Long,
            url: String,
            generation: Int,
            batchSize: Int,
            skipOnDemand: Boolean,
            job: Job?
        ): ImportResult {
            val seen = HashSet<Long>(8192)
            val groups = HashMap<String, Int>()
            val batch = ArrayList<Channel>(batchSize)
            val inserted = Ref.IntRef()
            val skipped = Ref.IntRef()
            val parsed = Ref.IntRef()
            val duplicates = Ref.IntRef()
            val addedByKind = EnumMap<Quality, Int>(Quality::class.java)
            val skippedByKind = EnumMap<Quality, Int>(Quality::class.java)
            // Every kind starts at zero, so the returned maps also list kinds that no line produced.
            for (kind in Quality.entries) {
                addedByKind[kind] = 0
                skippedByKind[kind] = 0
            }
            val title = Ref.ObjectRef<Any?>()
            val lineNumber = Ref.IntRef()
            val handler = M3uPlaylistParser(
                title, skipOnDemand, skipped, parsed, addedByKind, seen, duplicates, skippedByKind,
                groups, batch, repository, sourceId, generation, lineNumber, batchSize, inserted, job
            )
            if (!isLocalPlaylistUri(url)) {
                val request = try {
                    Request.Builder().url(url).get().build()
                } catch (e: IllegalArgumentException) {
                    // A URL OkHttp cannot parse is reported as an invalid URL, not a network failure.
                    throw InvalidUrlException(url)
                }
                // SocketTimeoutException and UnknownHostException are IOExceptions, so they are
                // caught before the general IOException handler.
                try {
                    repository.client.newCall(request).execute().use { response ->
                        // Any status outside 200 to 299 stops the import before the body is read.
                        if (!response.isSuccessful) throw HttpErrorException(response.code)
                        // A missing body is read as an empty playlist.
                        val source = response.body?.source()
                        handler.invoke(
                            if (source != null) generateSequence { source.readUtf8Line() }.constrainOnce() else emptySequence()
                        )
                    }
                } catch (e: SocketTimeoutException) {
                    throw RequestTimeoutException()
                } catch (e: UnknownHostException) {
                    throw UnreachableException(e)
                } catch (e: IOException) {
                    throw UnreachableException(e)
                }
            } else {
                val stream: InputStream? = try {
                    repository.openStream?.invoke(url)
                } catch (e: IOException) {
                    throw UnreachableException(e)
                } catch (e: SecurityException) {
                    throw UnreachableException(IOException(e))
                }
                // No opener, or an opener that returned null: an invalid URL.
                if (stream == null) throw InvalidUrlException(url)
                // Lines are decoded as UTF-8. Closing the reader also closes the stream.
                BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                    handler.invoke(reader.lineSequence())
                }
            }
            // Rows still pending after the last line are written here.
            flushBatch(batch, repository, inserted, sourceId, job)
            val insertedCount = inserted.element
            val skippedCount = skipped.element
            return ImportResult(
                insertedCount,
                skippedCount,
                title.element as String?,
                ImportStats(
                    parsed.element, insertedCount, duplicates.element, skippedCount,
                    addedByKind.toMap(), skippedByKind.toMap()
                )
            )
        }

        /** Writes the pending channels, stores the running count on the source and publishes it. */
        @JvmStatic
        fun flushBatch(
            batch: ArrayList<Channel>,
            repository: PlaylistImporter,
            inserted: Ref.IntRef,
            sourceId: Long,
            job: Job?
        ) {
            // An empty batch writes nothing, publishes no progress and skips the cancellation check.
            if (batch.isEmpty()) return
            repository.channelDao.insertAll(batch)
            // The running count grows only after the insert has committed.
            inserted.element += batch.size
            batch.clear()
            // The stored value is the running total, not this batch's size.
            repository.dao.updateImportRows(inserted.element, sourceId)
            repository.importProgress.value = RowOverride(sourceId, inserted.element, true)
            // Checked only after the batch has committed, so cancellation keeps every row already
            // counted and reported.
            job?.ensureActive()
        }
    }
}

/** A playlist opened through the content resolver or the file system rather than over HTTP. */
fun isLocalPlaylistUri(url: String): Boolean {
    val trimmed = url.trim()
    return trimmed.startsWith("content://", ignoreCase = true) ||
        trimmed.startsWith("file://", ignoreCase = true) || trimmed.startsWith("/")
}
