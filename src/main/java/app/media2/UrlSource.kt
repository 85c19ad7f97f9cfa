package app.media2

import agent.task.ErrorCode
import app.data.DownloadEntity
import app.download.LinkError
import app.download.LinkResult
import app.download.ReadyResult

/**
 * The link a download reads from. A row with its own direct URL reads that. The backend's
 * session links for rows without one (`app/download/SessionTokenFetcher.kt`) are not in the build
 * yet, so such a row fails with LINK_REJECTED.
 */
class UrlSource {
    suspend fun resolve(row: DownloadEntity): LinkResult =
        row.directUrl?.let { ReadyResult(it) } ?: LinkError(ErrorCode.LINK_REJECTED)

    /** Called every 30 s of a transfer to keep its link alive; a direct URL needs nothing. */
    suspend fun refresh() {}

    /** Drops a link the server refused, so that the next [resolve] asks again. */
    fun invalidate() {}
}
