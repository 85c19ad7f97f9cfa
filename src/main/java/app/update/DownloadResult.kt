package app.update

import java.io.File

/** How a package download ended. */
sealed class DownloadResult

/** The package is in [file] and its SHA-256 matched the manifest. */
class DownloadSuccess(val file: File, val sha256: String, val resumed: Boolean, val transferredBytes: Long) : DownloadResult()

object DownloadCancelled : DownloadResult()

class FailedByHttp(val error: FailureReason, val message: String, val httpCode: Int? = null) : DownloadResult()

enum class FailureReason {
    HTTP_ERROR,
    INVALID_RESPONSE,
    OVERSIZED_RESPONSE,
    TRUNCATED,
    HASH_MISMATCH,
    INSUFFICIENT_STORAGE,
    TIMEOUT,
    UNREACHABLE,
    IO_ERROR,
}
