/*
 * Decides whether a source can proceed: a disabled source or no pending code gives false;
 * otherwise the source is upserted with the pending code's device name on the IO dispatcher and
 * true is returned.
 */
package app.playlist2

import app.data.isDisabled
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SourceValidator(
    private val repository: PlaylistRepository
) {
    suspend operator fun invoke(): Boolean {
        val sourceEntity = repository.store.sourceFlow.first()
        if (isDisabled(sourceEntity)) return false
        // any failure other than cancellation counts as no pending code
        val pendingCode = try {
            repository.epgSource?.loadPendingCode()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (pendingCode == null) return false
        val deviceName = pendingCode.deviceName
        // A blank device name is replaced by a fixed fallback name.
        val deviceName2 = if (deviceName.isBlank()) "Acme Device" else deviceName
        withContext(Dispatchers.IO, SourceUpsertAction(repository, deviceName2, false))
        return true
    }
}
