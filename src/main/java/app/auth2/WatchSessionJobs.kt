package app.auth2

import app.download.DownloadRegistry
import kotlinx.coroutines.launch

/**
 * The watch session's start and stop in the form of its jobs, as the home screen runs them: a start
 * ends the running session (SessionRefreshJob), then WidLoginJob opens the new one, loads its stream
 * ([Playing]) and starts StatusPollJob; a stop ends the running session the same way. Each bumps the
 * generation, which drops the work of a start that a later start or stop superseded.
 */
fun WatchSession.login(channelRef: String, displayName: String, isVod: Boolean) {
    endRunning()
    DownloadRegistry.updateActive("wid", true)
    stateHolder.value = WatchState.Starting
    val started = generation
    connectJob = jobScope.launch { WidLoginJob(this@login, started, channelRef, isVod, displayName).run(this) }
}

fun WatchSession.logout() {
    endRunning()
    DownloadRegistry.updateActive("wid", false)
    stateHolder.value = WatchState.Idle
}

private fun WatchSession.endRunning() {
    connectJob?.cancel()
    connectJob = null
    pollJob?.cancel()
    pollJob = null
    generation++
    val running = message ?: return
    message = null
    lastChannelRef = null
    jobScope.launch { SessionRefreshJob(this@endRunning, running).run(this) }
}
