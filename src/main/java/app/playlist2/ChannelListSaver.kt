package app.playlist2

import androidx.room.withTransaction
import app.auth2.WidCatalogEntry
import app.data.ChannelEntity
import app.data.ChannelRepository2
import app.data.LiveChannelFunction

class ChannelListSaver(
    private val repository: ChannelRepository2,
    private val channels: List<WidCatalogEntry>,
    private val sourceId: Long,
    private val generation: Long
) {
    /**
     * The whole catalog is mapped to entities before the transaction opens, so no mapping work
     * runs while the database is locked.
     */
    suspend operator fun invoke() {
        val database = repository.database
        val keepSuccessStore = LiveChannelFunction(
            repository,
            channels.map { k ->
                ChannelEntity(
                    url = k.url,
                    name = k.name,
                    logoUrl = k.logoUrl,
                    groupTitle = k.groupTitle,
                    tvgId = k.tvgId,
                    tvgName = k.tvgName,
                    epgChannelId = k.epgChannelId,
                    sourceId = generation
                )
            },
            sourceId
        )
        // All rows are written in one transaction, so a failure rolls back the whole list.
        database.withTransaction(keepSuccessStore)
    }
}
