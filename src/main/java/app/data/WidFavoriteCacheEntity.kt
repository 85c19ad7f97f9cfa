package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Locally cached favorite channel; [pendingOp] holds an operation not yet synced, if any.
 */
@Entity(tableName = "favorite_cache")
data class FavoriteCacheEntity(
    @PrimaryKey val channelRef: String,
    val displayName: String,
    val logoUrl: String?,
    val addedAt: Long,
    val pendingOp: String?,
)
{
    companion object {
        /** The row under the names that the favourites' refresh (StationRefresher) gives its fields; [url] is the pending operation's slot. */
        operator fun invoke(href: String, title: String, image: String?, timestamp: Long, url: String?) =
            FavoriteCacheEntity(href, title, image, timestamp, url)
    }
}

/** The class under the name that the first commit declares it by; its callers name it [FavoriteCacheEntity]. */
typealias WidFavoriteCacheEntity = FavoriteCacheEntity
