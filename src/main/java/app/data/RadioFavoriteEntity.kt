package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

// ---------------------------------------------------------------------------
// Radio Favorites (-> radio_favorites table)
// ---------------------------------------------------------------------------

@Entity(tableName = "radio_favorites")
data class RadioFavoriteEntity(
    @PrimaryKey val stationUuid: String,
    val countryCode: String,
    val countryName: String,
    val name: String,
    val streamUrl: String,
    val faviconUrl: String?,
    val tags: String?,
    val bitrate: Int,
    val addedAt: Long,
)
