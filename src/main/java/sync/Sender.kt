package sync

import app.data.SyncEntry
import java.util.concurrent.atomic.AtomicBoolean

/** Sends what waits to be synced (ElementWrapper's sender role). */
interface Sender {
    /** Sends the waiting payload once and clears the running flag. */
    suspend fun flushPending()

    /** Sends the waiting payload and keeps it. */
    suspend fun sendPending()

    suspend fun send(entry: SyncEntry): Any?

    fun invalidate()
}

/** Whether a sync is under way. */
object SyncState {
    @JvmField
    val running = AtomicBoolean(false)
}
