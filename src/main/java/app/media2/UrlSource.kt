package app.media2

import agent.task.ErrorCode
import app.core.DownloadSettings
import app.core.EnvironmentContext
import app.data.DownloadEntity
import app.download.FetchResult
import app.download.LinkError
import app.download.ReadyResult
import app.download.SafeFoldCoroutine
import app.download.SessionTokenFetcher
import app.download.authApi
import app.download.loadAccount
import app.download.sessionId

/**
 * The link a download reads from. A row with its own direct URL reads that; a row of the account's
 * catalogue (no direct URL) asks the backend for one through the download [session]
 * (SessionTokenFetcher: a session started once, then the playback grant of the row's catalogue ref).
 */
class UrlSource(private val session: EnvironmentContext? = null) {
    suspend fun resolve(row: DownloadEntity): FetchResult =
        row.directUrl?.let { ReadyResult(it) }
            ?: session?.let { SessionTokenFetcher(it, DownloadSettings(row.contentKey)).fetch() }
            ?: LinkError(ErrorCode.LINK_REJECTED)

    /** Called every 30 s of a transfer to keep its link alive: the backend session's heartbeat (SafeFoldCoroutine); a direct URL needs nothing. */
    suspend fun refresh() {
        val context = session ?: return
        val id = context.sessionId ?: return
        val account = context.authApi.loadAccount() ?: return
        SafeFoldCoroutine(context, account, id).run()
    }

    /** Drops a link the server refused: the backend session's id, so that the next [resolve] starts another. */
    fun invalidate() {
        session?.sessionId = null
    }
}
