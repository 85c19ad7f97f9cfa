/*
 * Runs one checkExpiry call on the IO dispatcher from a coroutine, using the stored client, config
 * and key.
 */
package app.radio

import app.data.RadioStationEntity
import app.media2.DataHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpiryCheckTask(
    private val client: DataHolder2,
    private val config: RadioStationEntity,
    private val key: String
) {
    suspend fun run() {
        // The time is read on the calling thread, before switching to IO.
        val currentTimeMillis = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            checkExpiry(client, config, key, currentTimeMillis)
        }
    }

}
