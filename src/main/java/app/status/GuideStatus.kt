package app.status

import app.auth2.WidEpgStatus
import app.closer.statusFromError
import app.closer.statusFromResponse
import app.closer.statusKey
import app.epg.LoadState

// GuideRepository's names of the guide status functions of app/closer/ComposeUiHelpers.kt.

/** The guide state for the server's status; [fromCache] marks a status read from the device copy. */
fun WidEpgStatus.toLoadState(fromCache: Boolean): LoadState = statusFromResponse(this, fromCache)

/** The guide state for a failed status request. */
fun Throwable.toErrorStatus(): LoadState = statusFromError(this)

/** A short text of [state] for the log. */
fun statusToString(state: LoadState): String = statusKey(state)
