/*
 * Runs one write, keyed by the source name, through Room with the in-transaction flag set, so it
 * commits atomically.
 */
package app.playlist2

import androidx.room.CoroutinesRoom
import app.data.BindStringTransaction
import app.data.ChannelWriter

class SourceDeleter(
    private val repository: ChannelWriter,
    private val sourceName: String
) {
    suspend operator fun invoke() {
        CoroutinesRoom.execute(repository.database, true, BindStringTransaction(repository, sourceName, 0))
    }
}
