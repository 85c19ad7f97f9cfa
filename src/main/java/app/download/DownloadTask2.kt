package app.download

import android.os.CancellationSignal
import app.compose.util.ComposeHelpers
import app.data.ChannelRepository
import app.data.DaoQueryCallable
import app.data.InsertEntryCallable
import app.data.UpsertCallable
import app.db.SqlQuery
import app.diagnostics.DiagLog
import app.diagnostics.ErrorMessages
import app.diagnostics.LogLevel
import app.files.DirectoryCreateException
import app.io.SourceMissingException
import app.media2.AppUtils
import app.media2.UrlSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import net.HttpClient
import net.HttpResponse
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.coroutines.coroutineContext

/** Streams a response body into a partial file and moves finished downloads into place. */
class DownloadTask2(
    private val repository: ChannelRepository,
    private val http: HttpClient,
    private val urls: UrlSource,
    private val directory: File,
    private val contentLength: () -> Long,
) {
    /**
     * Injected time source in epoch milliseconds; writeResponse uses it for the progress and
     * checkpoint intervals and for the timestamps stored with each row.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    /**
     * The retry delay grows linearly with the zero-based attempt number: attempt 0 waits 1,000 ms
     * and attempt 2 waits 3,000 ms.
     */
    private val backoff: (Int) -> Long = { attempt -> 1_000L * (attempt + 1) }
    private val throttle: suspend (Long) -> Unit = { delay(it) }
    /**
     * The row is written at most once per interval; because lastProgress starts at 0, the first
     * read that returns bytes always writes progress.
     */
    private val progressIntervalMs: Long = 750L
    /**
     * The URL source is refreshed at most once per 30 s, timed from when the write starts, so the
     * first refresh comes at least 30 s in.
     */
    private val checkpointIntervalMs: Long = 30_000L

    /** The DAO, client, URLs, folder and pause as download() (DownloadTask.kt) reads them: the extensions at the end of this file. */
    internal val downloadRows: ChannelRepository get() = repository
    internal val client: HttpClient get() = http
    internal val urlSource: UrlSource get() = urls
    internal val folder: File get() = directory
    internal val pause: suspend (Long) -> Unit get() = throttle

    /**
     * Writes the body starting at startByte and returns StoppedResult when ps() reports true,
     * FailureStep when the size limit is exceeded, BrokenFailure on an empty body, an IOException
     * or a short body, and otherwise CompletedResult.
     */
    suspend fun writeResponse(
        entryId: Long,
        response: HttpResponse,
        partial: File,
        startByte: Long,
        totalBytes: Long,
        ps: suspend () -> Boolean,
    ): SafeResult {
    // A missing body fails before the file or the row is touched.
    val body = response.body ?: return BrokenFailure("empty body")
    // Counting starts from the resume offset, so stored progress includes bytes kept from earlier
    // attempts.
    var done = startByte
    var lastProgress = 0L
    var lastCheckpoint = clock()
    try {
        RandomAccessFile(partial, "rw").use { file ->
            file.setLength(startByte) // discard anything past the resume offset
            file.seek(startByte)
            val buffer = ByteArray(64 * 1024)
            body.byteStream().use { input ->
                while (true) {
                    val n = input.read(buffer)
                    // read returns -1 at end of stream, which ends the loop normally and leads to
                    // the final row update.
                    if (n < 0) break
                    file.write(buffer, 0, n)
                    done += n
                    val now = clock()
                    if (now - lastProgress >= progressIntervalMs) {
                        lastProgress = now
                        // If the total is unknown (0 or negative) or the server sends extra bytes,
                        // the reported total equals done: a total of 0 with 5 MB done stores 5 MB.
                        val total = totalBytes.coerceAtLeast(done)
                        AppUtils.executeRoomCallSuspend(repository.channelDao, UpsertCallable(repository, done, total, now, entryId))
                        // Stopping is checked only on progress ticks, so up to about one interval
                        // of extra data may be written first; the row already holds the current
                        // count.
                        if (ps()) return StoppedResult
                        // A positive limit caps the bytes of all downloads together.
                        val length = contentLength()
                        if (length > 0) {
                            // The sum includes this download's row, which was just updated, so its
                            // bytes count toward the limit; a limit of 1,000,000 with a sum of
                            // 1,200,000 returns FailureStep.
                            val query = SqlQuery.acquire("SELECT COALESCE(SUM(bytesDone), 0) FROM downloads", 0)
                            val diskBytes: Long = AppUtils.executeRoomQuerySuspend(repository.channelDao, CancellationSignal(), DaoQueryCallable(repository, query, 5))
                            if (diskBytes > length) return FailureStep
                        }
                    }
                    if (now - lastCheckpoint >= checkpointIntervalMs) {
                        lastCheckpoint = now
                        urls.refresh()
                    }
                    // Cancellation throws CancellationException, which is not an IOException, so
                    // it leaves the method without the final row update.
                    coroutineContext.ensureActive()
                }
            }
        }
    } catch (e: IOException) {
        // Saves the byte count reached so far, so a later resume can continue from that offset.
        AppUtils.executeRoomCallSuspend(repository.channelDao, UpsertCallable(repository, done, totalBytes.coerceAtLeast(done), clock(), entryId))
        return BrokenFailure(ErrorMessages.describe(e))
    }
    AppUtils.executeRoomCallSuspend(repository.channelDao, UpsertCallable(repository, done, totalBytes.coerceAtLeast(done), clock(), entryId))
    // The body is truncated only when the total is known: a total of 10,000,000 with 9,500,000
    // done fails, while with a total of 0 any length completes.
    return if (totalBytes > 0 && done < totalBytes) {
        BrokenFailure("truncated at $done of $totalBytes")
    } else {
        CompletedResult
    }
    }

    /**
     * Chooses an extension, moves the partial file to directory/entryId.extension, then records
     * its path and size in the repository.
     */
    suspend fun finishDownload(entryId: Long, partial: File, contentType: String?, path: String): SafeResult {
        // Parameters and case are dropped, so "Video/MP4; codecs=x" becomes "video/mp4".
        val mime = contentType?.substringBefore(';')?.trim()?.lowercase()
        val mimeExt = when (mime) {
            "video/mp4" -> "mp4"
            "video/x-matroska" -> "mkv"
            "video/webm" -> "webm"
            "video/quicktime" -> "mov"
            "video/x-msvideo" -> "avi"
            "video/mp2t" -> "ts"
            "video/x-flv" -> "flv"
            "video/mpeg" -> "mpg"
            else -> null
        }
        // The path's extension is used only when it is in the listed set, so "clip.MKV" gives mkv,
        // while "page.php" or a path with no dot gives mp4.
        val extension = mimeExt ?: path.substringAfterLast('.', "")
            .lowercase()
            .takeIf { it.length in 2..4 && it.all(Char::isLetterOrDigit) && it in setOf("mp4", "mkv", "avi", "ts", "webm", "mov", "flv", "mpg", "m4v") }
            ?: "mp4"
        val target = File(directory, "$entryId.$extension")
        // Removes any earlier file with the same name so the rename can succeed; the result is not
        // checked.
        target.delete()
        if (!partial.renameTo(target)) {
            // Rename failed: fall back to a copy and then a delete.
            if (!partial.exists()) throw SourceMissingException(partial, null, "The source file doesn't exist.")
            if (target.exists() && !target.delete()) throw SourceMissingException(partial, target, "Tried to overwrite the destination, but failed to delete it.")
            if (!partial.isDirectory) {
                target.parentFile?.mkdirs()
                // Copies with an 8 KiB buffer, and both streams are closed even if the copy
                // throws.
                partial.inputStream().use { input -> target.outputStream().use { output -> ComposeHelpers.copyStream(input, output, 8192) } }
            } else {
                if (!target.mkdirs()) {
                    throw DirectoryCreateException(partial, target, "Failed to create target directory.")
                }
            }
            partial.delete()
        }
        // Stores the final absolute path and length, read after the move or copy.
        AppUtils.executeRoomCallSuspend(repository.channelDao, InsertEntryCallable(repository, target.absolutePath, target.length(), clock(), entryId))
        DiagLog.log(LogLevel.APP, "download #$entryId finished (${target.length()} bytes)")
        return DoneResult(target)
    }
}

/**
 * Outside the class, these extensions expose the private constructor values under their original
 * names through the internal getters; inside the class, the members of the same name take
 * precedence.
 */
internal val DownloadTask2.repository: ChannelRepository get() = downloadRows
internal val DownloadTask2.http: HttpClient get() = client
internal val DownloadTask2.urls: UrlSource get() = urlSource
internal val DownloadTask2.directory: File get() = folder
internal val DownloadTask2.throttle: suspend (Long) -> Unit get() = pause

/** The free space of a folder, under the name download() (DownloadTask.kt) reads it by; the member of that name is the retry delay. */
internal val DownloadTask2.backoff: (File) -> Long get() = USABLE_SPACE
