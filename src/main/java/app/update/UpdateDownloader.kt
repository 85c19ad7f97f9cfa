package app.update

import app.data.RequestBuilder
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.epg.ui.apkFileName
import app.epg.ui.sha256Of
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads and verifies an update package.
 *
 * Resume is offset-based and strictly gated: the temp file is reused only while the persisted
 * identity (URL + SHA-256 + size) still matches the manifest, a non-206 answer to a Range request
 * restarts from byte zero, and the assembled file's SHA-256 must equal the expected hash before it
 * is finalised.
 */
class UpdateDownloader internal constructor(
    private val updater: UpdateManager,
    private val info: UpdateManifest,
    private val isCancelled: () -> Boolean,
    private val onProgress: (bytesDownloaded: Long, totalBytes: Long) -> Unit,
) {
    /** Start (or resume) the transfer. Suspends until the package is returned or failed. */
    suspend fun start(): DownloadResult = withContext(Dispatchers.IO) {
        updater.state.value = UpdateState.DownloadPending(info)
        DiagLog.log(LogLevel.UPDATE, "download: start ${info.versionName} from ${info.apkUrl}, ${info.sizeBytes} B expected")
        // Last published percentage, so progress is only reported when it changes.
        val lastPercent = Ref.IntRef()
        // -1 makes the first report publish even at 0%.
        lastPercent.element = -1
        val updatesDir = updater.getUpdatesDir()
        val reportProgress: (Long, Long) -> Unit = { done, total ->
            val percent = if (total > 0L) (done * 100 / total).toInt() else 0
            if (percent != lastPercent.element) {
                lastPercent.element = percent
                updater.state.value = UpdateState.Downloading(info, done, total)
                onProgress(done, total)
            }
        }
        val ctx = DownloadContext(updater, info, isCancelled, reportProgress, updatesDir)
        val result = fetchPackage(ctx)

        val resultError = (result as? FailedByHttp)?.error
        DiagLog.log(
            LogLevel.UPDATE,
            "download: result ${result.javaClass.simpleName}${
                if (resultError != null) " ${resultError} http=${(result as FailedByHttp).httpCode ?: "-"}: ${result.message}"
                else ""
            }",
        )
        when (result) {
            is DownloadSuccess -> updater.state.value = UpdateState.Verifying(info)
            is DownloadCancelled -> updater.state.value = UpdateState.UpdateCancelled(info)
            is FailedByHttp -> updater.state.value = UpdateState.UpdateFailed(categoryOf(result.error), result.message, info)
        }
        result
    }

    private data class DownloadContext(
        val updater: UpdateManager,
        val info: UpdateManifest,
        val isCancelled: () -> Boolean,
        val onProgress: (Long, Long) -> Unit,
        val updatesDir: File,
    )

    /**
     * Every reason not listed, such as TIMEOUT, TRUNCATED or IO_ERROR, is reported as a network
     * failure.
     */
    private fun categoryOf(reason: FailureReason): FailureCategory = when (reason) {
        FailureReason.HTTP_ERROR -> FailureCategory.SERVER
        FailureReason.HASH_MISMATCH -> FailureCategory.INTEGRITY
        FailureReason.INVALID_RESPONSE, FailureReason.OVERSIZED_RESPONSE -> FailureCategory.INVALID_PACKAGE
        FailureReason.INSUFFICIENT_STORAGE -> FailureCategory.INSUFFICIENT_STORAGE
        else -> FailureCategory.NETWORK
    }

    /** @return the package result, resuming a gated partial file when possible. */
    private fun fetchPackage(ctx: DownloadContext): DownloadResult {
        val fs = ctx.updater.fileStore
        val dir = ctx.updatesDir
        if (!dir.exists() && !dir.mkdirs()) {
            return FailedByHttp(FailureReason.IO_ERROR, "Could not create the download directory.")
        }

        val expectedHash = ctx.info.sha256
        val expectedSize = ctx.info.sizeBytes
        // Names are keyed by versionCode, so partials of different versions never share a file.
        val tempName = "exampleapp-update-${ctx.info.versionCode}.apk.part"
        val metaName = "exampleapp-update-${ctx.info.versionCode}.meta"

        val tempFile = File(dir, tempName)
        val metaFile = File(dir, metaName)

        // A package from an earlier attempt is reused when its size and hash still match;
        // otherwise it is discarded and re-fetched.
        val finalPackage = File(dir, apkFileName(ctx.info))
        if (finalPackage.isFile && finalPackage.length() == expectedSize) {
            val existing = sha256Of(finalPackage)
            if (existing == expectedHash) {
                // A reused package reports full progress and zero transferred bytes.
                ctx.onProgress(expectedSize, expectedSize)
                return DownloadSuccess(finalPackage, existing, resumed = true, transferredBytes = 0L)
            }
            finalPackage.delete()
        }

        // ---- gated resume analysis ----
        if (tempFile.exists()) {
            // metadata read failures are tolerated; we fall back to a clean start
            val persisted = if (metaFile.isFile) runCatching { metaFile.readLines() }.getOrNull() else null

            run clearOnFailure@{
                // Without readable metadata the partial's identity cannot be checked, so both
                // files are removed.
                if (persisted == null) { tempFile.delete(); metaFile.delete(); return@clearOnFailure }
                val kv = persisted.mapNotNull {
                    val i = it.indexOf('=')
                    // Lines split at the first '=' only, so a URL containing '=' keeps its full
                    // value. Lines with no '=' or an empty key are ignored.
                    if (i > 0) it.substring(0, i) to it.substring(i + 1) else null
                }.toMap()
                if (
                    kv["url"] != ctx.info.apkUrl ||
                    kv["sha256"] != expectedHash ||
                    kv["size"] != expectedSize.toString()
                ) {
                    tempFile.delete(); metaFile.delete()
                }
            }
        }
        // A temp file at or past the declared size leaves no range to request, so it is
        // dropped.
        var resumeFrom = if (tempFile.isFile) tempFile.length() else 0L
        if (resumeFrom >= expectedSize) {
            tempFile.delete(); resumeFrom = 0L
        }

        // ---- storage pre-check ----
        val needed = (expectedSize - resumeFrom) + 64L * 1024 * 1024 // 64 MB headroom
        val free = dir.usableSpace
        if (free < needed) {
            return FailedByHttp(
                FailureReason.INSUFFICIENT_STORAGE,
                "Needs ${needed / 1024 / 1024} MB free, only ${free / 1024 / 1024} MB available.",
            )
        }

        // Persist the identity so a later attempt can verify resume safety before reusing the file.
        metaFile.writeText(
            "url=${ctx.info.apkUrl}\nsha256=$expectedHash\nsize=$expectedSize\nversionCode=${ctx.info.versionCode}\n",
        )

        // ---- download ----
        val rangeStart = resumeFrom
        val request = RequestBuilder()
            .url(ctx.info.apkUrl)
            .get()
            .apply {
                // rangeStart and resumeFrom are equal at this point. resumeFrom may later be reset
                // to zero, while rangeStart keeps the requested offset.
                if (rangeStart > 0L) header("Range", "bytes=$resumeFrom-")
            }
            .build()

        return try {
            fs.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // An HTTP error leaves the partial untouched for a later resume.
                    return FailedByHttp(
                        FailureReason.HTTP_ERROR,
                        "Server returned ${response.code}.",
                        httpCode = response.code,
                    )
                }
                // Only trust the partial bytes when the server answered the range.
                if (rangeStart > 0L && response.code != 206) {
                    // A plain 200 carries the whole file from byte zero, so appending it to the
                    // kept prefix would corrupt the package.
                    tempFile.delete()
                    resumeFrom = 0L // server ignored the range; restart from byte zero
                }

                val body = response.body
                    ?: return FailedByHttp(FailureReason.INVALID_RESPONSE, "Empty response body.")
                // Always equals expectedSize; resumeFrom only shifts how much of it is still to
                // come. For example, 30 MB already on disk of 100 MB declared gives total = 30 +
                // 70 = 100 MB.
                val total = resumeFrom + (expectedSize - resumeFrom)
                var transferred = 0L
                val buffer = ByteArray(64 * 1024)

                RandomAccessFile(tempFile, "rw").use { raf ->
                    raf.setLength(resumeFrom) // truncate any torn partial write, then append
                    raf.seek(resumeFrom)
                    body.byteStream().use { input ->
                        while (true) {
                            // Cancelling keeps the partial and its metadata so a later attempt can
                            // resume.
                            if (ctx.isCancelled()) return DownloadCancelled
                            val read = input.read(buffer)
                            if (read < 0) break
                            transferred += read
                            // The check runs before the write, so no chunk ever pushes the temp
                            // file past the declared size.
                            if (resumeFrom + transferred > total) {
                                tempFile.delete(); metaFile.delete()
                                return FailedByHttp(
                                    FailureReason.OVERSIZED_RESPONSE, "Server sent more data than the manifest declares.")
                            }
                            raf.write(buffer, 0, read)
                            ctx.onProgress(resumeFrom + transferred, total)
                        }
                    }
                }

                // End of stream before the declared size is reported as truncated.
                val received = tempFile.length()
                // The partial and metadata are kept, so the next attempt resumes from what
                // arrived.
                if (received != expectedSize) {
                    return FailedByHttp(
                        FailureReason.TRUNCATED,
                        "Download incomplete ($received of $expectedSize bytes).",
                    )
                }

                // The hash covers the whole assembled file, including any resumed prefix.
                val actualHash = sha256Of(tempFile)
                if (actualHash != expectedHash) {
                    // Integrity first: hash mismatch must be detected BEFORE any package handoff.
                    tempFile.delete(); metaFile.delete()
                    return FailedByHttp(
                        FailureReason.HASH_MISMATCH,
                        "The downloaded package failed its integrity check.",
                    )
                }

                if (!tempFile.renameTo(finalPackage)) {
                    return FailedByHttp(FailureReason.IO_ERROR, "Could not finalise the downloaded package.")
                }
                metaFile.delete()
                DownloadSuccess(finalPackage, actualHash, resumed = rangeStart > 0L, transferredBytes = transferred)
            }
        } catch (e: SocketTimeoutException) {
            FailedByHttp(FailureReason.TIMEOUT, "The download timed out.")
        } catch (e: UnknownHostException) {
            FailedByHttp(FailureReason.UNREACHABLE, "Could not reach the update server.")
        } catch (e: IOException) {
            // Must stay after the two catches above, since both exceptions are IOException
            // subclasses.
            FailedByHttp(FailureReason.UNREACHABLE, "The download was interrupted.")
        }
    }
}
