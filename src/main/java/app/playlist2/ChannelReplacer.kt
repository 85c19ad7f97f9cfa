/*
 * Writes a list of channel entities through a ChannelWriter operation that runs entirely inside
 * one Room transaction.
 */
package app.playlist2

import androidx.room.withTransaction
import app.data.ChannelEntity
import app.data.ChannelWriter
import app.data.LambdaInvoker

class ChannelReplacer(
    private val repository: ChannelWriter,
    private val channels: ArrayList<ChannelEntity>
) {
    suspend operator fun invoke() {
        repository.database.withTransaction(LambdaInvoker(repository, 5, channels))
    }
}
