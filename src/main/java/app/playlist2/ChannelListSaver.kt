/*
 * Stores a catalog channel list: each entry becomes a channel entity, and the whole list plus the
 * revision goes to one write run inside a Room transaction.
 */
package app.playlist2

import androidx.room.withTransaction
import app.auth2.WidCatalogEntry
import app.data.ChannelEntity
import app.data.ChannelRepository2
import app.data.LiveChannelFunction

class ChannelListSaver(
    private val repository: ChannelRepository2,
    private val channels: List<WidCatalogEntry>,
    private val revision: Long,
    private val cachedAt: Long
) {
    suspend operator fun invoke() {
        val database = repository.database
        // Every entity gets the same cachedAt, so all rows from one save share a single timestamp.
        val keepSuccessStore = LiveChannelFunction(
            repository,
            channels.map { k ->
                ChannelEntity(
                    channelRef = k.channelRef,
                    displayName = k.displayName,
                    logoUrl = k.logoUrl,
                    category = k.category,
                    contentType = k.contentType,
                    description = k.description,
                    posterUrl = k.posterUrl,
                    cachedAt = cachedAt
                )
            },
            revision
        )
        // Inside withTransaction the block's database work commits or rolls back as a whole.
        database.withTransaction(keepSuccessStore)
    }
}
