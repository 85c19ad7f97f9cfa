package app.download

import agent.task.ErrorCode
import java.io.File

/**
 * How a download pass or one of its transfers ends: [DoneResult], [StoppedResult] (paused,
 * cancelled or the worker stopped), [FailedResult], and for a transfer also [CompletedResult]
 * (the body is written), [FailureStep] (the storage cap is reached) and [BrokenFailure].
 */
sealed class Plan {
    /** The names that DownloadTask.kt gives its results. */
    typealias ExistingRecordingPlan = FailedResult
    typealias AlreadyRecordedPlan = StoppedResult
}

/** The same, under the names that DownloadTask2 and the results' own files give it. */
typealias SafeResult = Plan
typealias Database = Plan
typealias DeviceRevokedException = Plan

/** A transfer's results, under the names that DownloadTask.kt gives them. */
object Outcome {
    typealias CompletedResult = app.download.CompletedResult
    typealias ConcurrentSessionLimitException = StoppedResult
    typealias FailureStep = app.download.FailureStep
    typealias BrokenFailure = app.download.BrokenFailure
}

/** The whole body is in the partial file. */
object CompletedResult : SafeResult()

/** The download was told to stop. */
object StoppedResult : SafeResult()

/** The downloads together passed the storage cap. */
object FailureStep : SafeResult()

/** The download failed for good with [error]. */
data class FailedResult(val error: ErrorCode) : SafeResult()

/** What enqueueing gives back: [DownloadStarted], [DownloadFailed] or [AlreadyThereResult]. */
sealed class DownloadResult

/** The same, under the name that [AlreadyThereResult]'s file gives it. */
typealias AdjustMode = DownloadResult

/** Download [id] is in the queue (new, resumed or retried). */
data class DownloadStarted(val id: Long) : DownloadResult()

/** The same results under the names that DownloadManager, WatchViewModel and the queued download's toast (app.ui.ActionLambda2) give them. */
typealias EmptyResult = DownloadResult
typealias RecordingPlan = DownloadStarted
typealias AlreadyDownloaded = AlreadyThereResult
typealias DownloadItem = DownloadResult

/** The same under the names that a season's download toast (app.ui.ErrorToastAction kinds 0 and 1) reads: a queued one is a success. */
typealias DownloadState = DownloadResult
typealias DownloadSuccess = DownloadStarted

/** The downloads already fill the storage cap; nothing was added. */
object DownloadFailed : DownloadResult()

/** [DownloadFailed] under the name that DownloadManager's storage check gives it (an object: this answers it). */
fun OverlapPlan(): DownloadResult = DownloadFailed

/** A download's link, as [UrlSource.resolve] and SessionTokenFetcher give it: [ReadyResult] or [LinkError]. */
sealed class FetchResult {
    typealias Ready = ReadyResult
    typealias Error = LinkError
}

/** The same, under the name that [ReadyResult]'s file gives it. */
typealias SubtitleFailure = FetchResult

/** Why no link could be had (SessionTokenFetcher's name for the error codes). */
typealias DownloadError = ErrorCode

/** A link's results, under the names that DownloadTask.kt gives them. */
object App {
    typealias ReadyResult = app.download.ReadyResult
    typealias ErrorResult = LinkError
}

/** No link could be had for the download, for [error]. */
data class LinkError(val error: ErrorCode) : FetchResult()

/** The category of a [BrokenFailure]. */
enum class FailureCategory { NETWORK }

/** Whether the download's worker has been stopped. */
typealias CancelCheck = suspend () -> Boolean
