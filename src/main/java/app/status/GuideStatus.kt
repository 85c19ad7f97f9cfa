package app.status

import app.auth2.HttpStatusException
import app.auth2.RequestTimeoutException
import app.auth2.UnreachableException
import app.auth2.WidEpgStatus
import app.epg.DownloadFailed
import app.epg.EmptyState
import app.epg.ErrorState
import app.epg.HiddenState
import app.epg.LoadState
import app.epg.Ready
import app.epg.RetryState
import app.epg.Stale
import app.epg.StatusUnreachable

/** The guide state for the server's status; [fromCache] marks a status read from the device copy. */
fun WidEpgStatus.toLoadState(fromCache: Boolean): LoadState = when (state) {
    "ready" -> Ready(channelsWithGuide, programmeCount, lastRefreshAtMs, fromCache, refreshing)
    "stale" -> Stale(guideEndsAtMs, channelsWithGuide)
    "download_failed" -> DownloadFailed(detail, channelsWithGuide)
    "pending" -> RetryState
    "no_match" -> EmptyState
    "not_configured" -> HiddenState
    "unavailable" -> StatusUnreachable(reason ?: "unavailable", true)
    else -> ErrorState(detail ?: state)
}

/** The guide state for a failed status request. */
fun Throwable.toErrorStatus(): LoadState = when (this) {
    is UnreachableException -> StatusUnreachable("unreachable", true)
    is RequestTimeoutException -> StatusUnreachable("timeout", true)
    is HttpStatusException -> if (status == 403) StatusUnreachable("not_allowed", false)
        else StatusUnreachable("http_$status", status >= 500)
    else -> ErrorState(message ?: javaClass.simpleName)
}

/** A short text of [state] for the log. */
fun statusToString(state: LoadState): String = state.toString()
