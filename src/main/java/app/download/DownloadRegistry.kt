/*
 * Shared singleton state: a set of active entity IDs mirrored into a hasActive flag, plus a
 * running flag that pollUntil waits on.
 */
package app.download

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tracks the IDs of active downloads.
 */
object DownloadRegistry {

    val running = AtomicBoolean(false)
    val hasActive: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val activeIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    @JvmStatic
    fun updateActive(entityId: String, active: Boolean) {
        val newSet = if (active) activeIds.value + entityId else activeIds.value - entityId
        activeIds.value = newSet
        // Derived from the set just written, so it is true exactly when at least one ID is active.
        hasActive.value = activeIds.value.isNotEmpty()
    }

    /**
     * Waits in 100 ms steps while [running] is set, at most [timeoutMs].
     */
    suspend fun pollUntil(timeoutMs: Long) {
        var elapsed = 0L
        // Example: timeoutMs 250 runs three delays (elapsed 100, 200, 300), so the wait rounds up
        // to a multiple of 100 ms.
        while (running.get() && elapsed < timeoutMs) {
            delay(100)
            elapsed += 100
        }
    }
}
