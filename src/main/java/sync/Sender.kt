package sync

import app.data.SyncEntry

/**
 * ElementWrapper's sender role, on the slots of the download's backend session (app.core.EnvironmentContext: the
 * session's id in `tertiary`, the credential store in `secondary`).
 */
interface Sender {
    /** Drops the session's id, then hands it on once, and clears the running flag: the session's stop. */
    suspend fun flushPending()

    /** Hands the session's id on and keeps it: the session's heartbeat. */
    suspend fun sendPending()

    suspend fun send(entry: SyncEntry): Any?

    fun invalidate()
}

/**
 * The flag that the download's backend session is up (DownloadRegistry.running, which SafeFoldCoroutine clears and
 * pollUntil waits on): the sender's session stop (flushPending) clears it.
 */
typealias SyncState = app.download.DownloadRegistry
