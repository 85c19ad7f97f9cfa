package app.download

import agent.task.ErrorCode
import app.data.RequestBuilder
import app.log.AppLog
import app.log.LogSource
import app.log.describeError
import kotlinx.coroutines.ensureActive
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext

/** Downloads one item into its .part file, resuming and retrying where the server allows, and judges the result. */
internal suspend fun DownloadTask2.download(downloadId: Long, isCancelled: CancelCheck): Plan {
    val row = repository.findDownloadById(downloadId) ?: return Plan.ExistingRecordingPlan(ErrorCode.UNKNOWN)
    directory.mkdirs()
    val partial = File(directory, "$downloadId.part")
    // One counter is shared by open failures, 416 restarts, broken transfers and 5xx, so five
    // retries in total end the download, waiting 2 s, 4 s, and so on up to 10 s.
    var broken = 0
    var links = 0
    var waitedOnClock = 0

    while (true) {
        coroutineContext.ensureActive()
        if (isCancelled()) return Plan.AlreadyRecordedPlan

        // Resolved on every pass so that a link invalidated on 401 or 410 is replaced on the next
        // attempt.
        val link = when (val found = urls.resolve(row)) {
            is App.ReadyResult -> found.url
            is App.ErrorResult -> return Plan.ExistingRecordingPlan(found.error)
        }
        // Checked again so that a cancel during link resolution does not open a request.
        if (isCancelled()) return Plan.AlreadyRecordedPlan

        // Re-read on every pass so a retry resumes from whatever the previous attempt wrote.
        val have = if (partial.isFile) partial.length() else 0L
        val resuming = have > 0L

        val request = RequestBuilder().apply {
            url(link)
            get()
            if (resuming) header("Range", "bytes=$have-")
        }.build()

        val head = try {
            http.newCall(request).execute()
        } catch (problem: IOException) {
            if (++broken > 5) return Plan.ExistingRecordingPlan(ErrorCode.NO_CONNECTION)
            AppLog.log(LogSource.APP, "download #$downloadId: open failed (${problem.describeError()}), retry $broken")
            throttle(2_000L * broken)
            continue
        }

        head.use {
            when (val status = it.code) {
                416 -> {
                    // Range not satisfiable: either we already have everything (finish) or the partial is bogus (start over)
                    val asked = it.header("Content-Range")?.substringAfter('/', "")?.trim()?.toLongOrNull()
                    // Finishes only when the partial is exactly the total the server reports;
                    // otherwise it is treated as corrupt.
                    if (asked != null && partial.length() == asked) {
                        return finishDownload(downloadId, partial, it.header("Content-Type"), it.request.url.b())
                    }
                    partial.delete()
                    if (++broken > 5) return Plan.ExistingRecordingPlan(ErrorCode.UNKNOWN)
                }

                200, 206 -> {
                    // A 200 to a ranged request means the server ignored Range and is re-sending the whole asset
                    val offset = if (status == 206 && resuming) {
                        val from = it.header("Content-Range")
                            ?.substringAfter("bytes ", "")?.substringBefore('-')?.trim()?.toLongOrNull()
                        // A 206 is only appended to when its Content-Range start equals the bytes
                        // already on disk; one from the first byte is written from zero; any other
                        // start discards the partial and starts over.
                        when (from) {
                            have -> have
                            0L -> 0L
                            else -> {
                                partial.delete()
                                if (++broken > 5) return Plan.ExistingRecordingPlan(ErrorCode.UNKNOWN)
                                return@use
                            }
                        }
                    } else 0L
                    // The server is resending from the first byte, so the old partial is discarded
                    // before the new body is written.
                    if (offset == 0L && resuming) partial.delete()

                    val rangeHeader = it.header("Content-Range")
                    val bodyLength = it.body?.contentLength() ?: -1L
                    // The total comes from the Content-Range total, else body length plus offset;
                    // e.g. a 206 with offset 1000 and a 500-byte body gives 1500.
                    val declared = rangeHeader?.substringAfter('/', "")?.trim()?.toLongOrNull()
                        ?: if (bodyLength > 0L) bodyLength + offset else 0L
                    // For example, a 500 MiB total with 200 MiB on disk needs at least 400 MiB
                    // free.
                    val spaceFailure = when {
                        declared <= 0L -> null // size unknown: run it and see rather than refuse for a number we don't have
                        // Keep 100 MiB free beyond what is still to be written
                        backoff(directory).toLong() < declared - offset + 100L * 1024 * 1024 ->
                            ErrorCode.NO_SPACE

                        else -> null
                    }
                    if (spaceFailure != null) {
                        return Plan.ExistingRecordingPlan(spaceFailure)
                    }
                    when (val transferred = writeResponse(downloadId, it, partial, offset, declared, isCancelled)) {
                        Outcome.CompletedResult -> return finishDownload(
                            downloadId,
                            partial,
                            it.header("Content-Type"),
                            it.request.url.b(),
                        )

                        Outcome.ConcurrentSessionLimitException -> return Plan.AlreadyRecordedPlan
                        Outcome.FailureStep -> return Plan.ExistingRecordingPlan(ErrorCode.CAP_REACHED)
                        is Outcome.BrokenFailure -> {
                            if (++broken > 5) return Plan.ExistingRecordingPlan(ErrorCode.NETWORK)
                            AppLog.log(
                                LogSource.APP,
                                "download #$downloadId: transfer broke (${transferred.reason}), resuming ($broken)",
                            )

                            throttle(2_000L * broken)
                        }
                        // Any other outcome: start the attempt over
                        else -> {}
                    }
                }

                401, 410 -> {
                    // Link refused: drop the cached link and ask for a new one,
                    // a bounded number of times.
                    urls.invalidate()
                    if (++links > 2) return Plan.ExistingRecordingPlan(ErrorCode.LINK_REJECTED)
                    AppLog.log(
                        LogSource.APP,
                        "download #$downloadId: link refused (HTTP $status), asking for a new one ($links)",
                    )
                }

                429 -> {
                    // Pacing. Honour it and try again; a persistent 429 fails
                    // out instead of spinning forever.
                    if (++waitedOnClock > 3) return Plan.ExistingRecordingPlan(ErrorCode.SERVER_ERROR)
                    // Only a numeric Retry-After is used; any other form falls back to 5 seconds,
                    // and the wait is clamped to 1 to 60 seconds.
                    val waitSeconds = it.header("Retry-After")?.toLongOrNull() ?: 5L
                    val pause = waitSeconds.coerceIn(1L, 60L) * 1000L
                    AppLog.log(LogSource.APP, "download #$downloadId: rate limited, waiting ${pause / 1000}s")
                    throttle(pause)
                }

                in 500..599 -> {
                    // One pattern: backoff then retry, bounded.
                    if (++broken > 5) {
                        return Plan.ExistingRecordingPlan(ErrorCode.SERVER_ERROR)
                    }
                    throttle(2_000L * broken)
                }

                in 400..499 -> // Client errors are permanent (and never retried)
                    return Plan.ExistingRecordingPlan(if (status == 404) ErrorCode.NOT_FOUND else ErrorCode.LINK_REJECTED)

                else -> return Plan.ExistingRecordingPlan(
                    when (status) {
                        1006 -> ErrorCode.NO_SPACE
                        1001, 1007, 1009 -> ErrorCode.NO_STORAGE
                        1005 -> ErrorCode.TOO_MANY_REDIRECTS
                        1004, 1008 -> ErrorCode.NETWORK
                        else -> ErrorCode.UNKNOWN
                    }
                )
            }
        }
    }
}
