package app.download

import android.content.Context
import android.content.SharedPreferences
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.ui.ActionLambda2
import app.data.ChannelRepository
import app.data.DownloadDao
import app.data.DownloadEntity
import app.data.DownloadKind
import app.data.DownloadRowsCallable
import app.data.DownloadStatus
import app.data.QueryOrDeleteCallable
import app.db.EntityWriteCallable
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.holder.TaggedHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DownloadManager(
    private val context: Context,
    private val downloadDao: ChannelRepository,
    private val settings: TaggedHolder,
    scope: CoroutineScope,
) {
    private val dispatcher = IoDispatcher

    /** The download DAO (ChannelRepository's download role, [DownloadDao]), for the start's cleanup (the extension below). */
    internal val downloadRows: ChannelRepository get() = downloadDao

    /** Receives the current Wi-Fi-only preference. */
    @Suppress("INITIALIZER_TYPE_MISMATCH") // the merged ActionLambda2 is a Function1<Any?, Any>; kind 5 returns Unit
    private val onWifiOnlyChanged: (Boolean) -> Unit = ActionLambda2(context, 5)

    /**
     * Re-emits whenever the downloads table changes, newest first, and hides CANCELLED rows, so a
     * cancelled running download disappears from this list while its row remains.
     */
    val downloads: Flow<List<DownloadEntity>> = CoroutinesRoom.createFlow(
        downloadDao.db as RoomDatabase,
        false,
        arrayOf("downloads"),
        DownloadRowsCallable(
            downloadDao,
            RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE status != 'CANCELLED' ORDER BY createdAt DESC", 0),
            0,
        ),
    ) as Flow<List<DownloadEntity>>

    init {
        scope.launch { downloadDao.observeAndPersist() }
        scope.launch { downloadDao.onTransition() }
    }

    /** At start: drops what the last run left behind ([ScheduledCleanupCoroutine]), then applies the Wi-Fi-only policy. */
    private suspend fun DownloadDao.observeAndPersist() = ScheduledCleanupCoroutine(this@DownloadManager).run()

    /** While the app runs: follows whether a watch session plays ([CollectActiveCoroutine]); when none does, the waiting downloads go ahead. */
    private suspend fun DownloadDao.onTransition() = CollectActiveCoroutine(this@DownloadManager).run()

    /** The downloads stored WAITING during a watch session are queued, and a pass of the worker is asked for. */
    internal suspend fun startWaiting() {
        try {
            val db = downloadDao.db as RoomDatabase
            CoroutinesRoom.execute(db, true, java.util.concurrent.Callable {
                db.compileStatement("UPDATE downloads SET status = ?, updatedAt = ? WHERE status = ?").run {
                    bindString(1, "QUEUED")
                    bindLong(2, System.currentTimeMillis())
                    bindString(3, "WAITING")
                    executeUpdateDelete()
                }
            })
        } catch (_: Throwable) {
        }
        // Asked for even when the update fails, as the start's cleanup does.
        updateWifiOnlyPolicy()
    }

    /** The cap on the bytes of all downloads together, 10 GiB unless set; zero or less for none. */
    fun storageCap(): Long = (settings.target as SharedPreferences).getLong("storage_cap", 10L * 1024 * 1024 * 1024)

    /** Output directory: external `files/downloads`, falling back to internal storage. */
    fun downloadDir(): File {
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        val dir = context.getExternalFilesDir("downloads") ?: File(context.filesDir, "downloads")
        // The mkdirs result is ignored; it runs on every call, so the folder is recreated if it
        // was removed.
        dir.mkdirs()
        return dir
    }

    /**
     * Enqueues [channel] unless a download with the same `source` and `contentKey` exists;
     * an existing paused one is resumed and a failed one retried.
     */
    suspend fun enqueue(channel: DownloadEntity): EmptyResult {
        val db = downloadDao.db as RoomDatabase
        val byKey = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE source = ? AND contentKey = ?", 2)
        byKey.bindString(1, channel.source)
        byKey.bindString(2, channel.contentKey)
        val existing = CoroutinesRoom.execute(
            db, false, CancellationSignal(), DownloadRowsCallable(downloadDao, byKey, 3),
        ) as DownloadEntity?
        if (existing == null) {
            // The default cap is 10 GiB (10 × 1024³ = 10,737,418,240 bytes). A cap of zero or less
            // turns the check off. The cap applies only to new rows.
            val cap = (settings.target as SharedPreferences).getLong("storage_cap", 10L * 1024 * 1024 * 1024)
            if (cap > 0) {
                // COALESCE turns the SUM of an empty table into 0 instead of null, so the cast to
                // Number holds. Rows of every status are counted.
                val usedQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(bytesDone), 0) FROM downloads", 0)
                val used = CoroutinesRoom.execute(
                    db, false, CancellationSignal(), DownloadRowsCallable(downloadDao, usedQuery, 5),
                ) as Number
                if (used.toLong() >= cap) return OverlapPlan()
            }
        }
        // A paused match is resumed and a failed match is retried, both keeping the existing id.
        // Any other status is reported back unchanged.
        if (existing != null) {
            val status = DownloadStatus.valueOf(existing.status)
            val id = existing.entityId
            return when (status) {
                DownloadStatus.PAUSED -> {
                    resume(id); RecordingPlan(id)
                }
                DownloadStatus.FAILED -> {
                    retry(id); RecordingPlan(id)
                }
                else -> AlreadyThereResult(id, status)
            }
        }
        // When hasStorageSpace is true, the row is stored as WAITING. Otherwise it keeps the
        // status it came with.
        val enqueued = if (hasStorageSpace.value as Boolean) channel.copy(status = "WAITING") else channel
        val id = (CoroutinesRoom.execute(db, true, EntityWriteCallable(downloadDao, 1, enqueued)) as Number).toLong()
        DiagLog.log(LogLevel.APP,
            "download #$id queued (${enqueued.kind}, ${enqueued.source}, ${enqueued.status})")
        updateWifiOnlyPolicy()
        return RecordingPlan(id)
    }

    /** [enqueue] under the name that WatchViewModel calls. */
    suspend fun startDownload(channel: DownloadEntity): EmptyResult = enqueue(channel)

    /** Enqueues a download from the `TALMEVIO` source. */
    suspend fun enqueueWebDownload(
        kind: DownloadKind,
        contentKey: String,
        title: String,
        posterUrl: String?,
        category: String?,
        seriesId: String?,
        seriesName: String?,
        seasonNumber: Int?,
        episodeNumber: Int?,
    ): EmptyResult = enqueue(
        DownloadEntity(
            kind = kind.name,
            source = "TALMEVIO",
            contentKey = contentKey,
            title = title,
            directUrl = null,
            posterUrl = posterUrl,
            category = category,
            seriesId = seriesId,
            seriesName = seriesName,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
        ),
    )

    /** Cancels a download: a running one is marked CANCELLED, any other loses its row and files. */
    suspend fun cancel(downloadId: Long) {
        val download = downloadById(downloadId) ?: return
        // A running download keeps its row as CANCELLED, and its files are not deleted here.
        if (download.status == "RUNNING") {
            val now = System.currentTimeMillis()
            downloadDao.observeByUrl(downloadId, "CANCELLED", null, now)
        } else {
            // Files are removed before the row, while filePath can still be read.
            deletePartialFiles(download.filePath, downloadId)
            CoroutinesRoom.execute(
                downloadDao.db as RoomDatabase, true, QueryOrDeleteCallable(downloadDao, downloadId, 1),
            )
        }
    }

    suspend fun cancelAll() {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE status != 'CANCELLED' ORDER BY createdAt DESC", 0)
        val queued = CoroutinesRoom.execute(
            downloadDao.db as RoomDatabase, false, CancellationSignal(), DownloadRowsCallable(downloadDao, query, 1),
        ) as List<DownloadEntity>
        // Downloads are cancelled one at a time with the same rules as cancel, so running ones
        // remain as CANCELLED rows.
        queued.forEach { cancel(it.entityId) }
    }

    suspend fun pause(downloadId: Long) {
        val download = downloadById(downloadId) ?: return
        // Downloads in any other status, including PAUSED, are left unchanged.
        if (download.status in listOf("QUEUED", "RUNNING", "WAITING")) {
            val now = System.currentTimeMillis()
            downloadDao.observeByUrl(downloadId, "PAUSED", null, now)
        }
    }

    suspend fun resume(downloadId: Long) {
        val download = downloadById(downloadId) ?: return
        if (download.status != "PAUSED") return
        val now = System.currentTimeMillis()
        downloadDao.observeByUrl(downloadId, "QUEUED", null, now)
        updateWifiOnlyPolicy()
    }

    suspend fun retry(downloadId: Long) {
        val download = downloadById(downloadId) ?: return
        if (download.status != "FAILED") return
        val now = System.currentTimeMillis()
        downloadDao.observeByUrl(downloadId, "QUEUED", null, now)
        updateWifiOnlyPolicy()
    }

    /** The settings' holder (n1.b_2's kind 20 writes the Wi-Fi-only preference through it). */
    val preferencesHolder: TaggedHolder get() = settings

    /** [updateWifiOnlyPolicy], under the name n1.b_2's kind 20 calls. */
    fun reload() = updateWifiOnlyPolicy()

    /** Passes the current Wi-Fi-only preference to [onWifiOnlyChanged]. */
    fun updateWifiOnlyPolicy() {
        // Wi-Fi-only applies when the preference has never been set.
        val wifiOnly = (settings.target as SharedPreferences).getBoolean("wifi_only", true)
        onWifiOnlyChanged(wifiOnly)
    }

    private suspend fun downloadById(downloadId: Long): DownloadEntity? =
        downloadDao.findById(downloadId)

    /** [deletePartialFiles], for the worker's file removal (ProgressReporterRef reads it by that name: the extension below). */
    internal fun removePartialFiles(finalPath: String?, downloadId: Long) = deletePartialFiles(finalPath, downloadId)

    private fun deletePartialFiles(finalPath: String?, downloadId: Long) {
        // Each delete is wrapped separately, so one failure does not stop the remaining deletes.
        runCatching { File(downloadDir(), "$downloadId.part").delete() }
        finalPath?.let { runCatching { File(it).delete() } }
        // Delete the remaining files the filter matches for this download.
        downloadDir().listFiles(RecordingFileFilter(downloadId, 0))
            ?.forEach { runCatching { it.delete() } }
    }
}

internal fun DownloadManager.deletePartialFiles(finalPath: String?, downloadId: Long) = removePartialFiles(finalPath, downloadId)

/** The DAO under the name that the start's cleanup (ScheduledCleanupCoroutine) reads; the member is private as given. */
internal val DownloadManager.downloadDao: ChannelRepository get() = downloadRows
