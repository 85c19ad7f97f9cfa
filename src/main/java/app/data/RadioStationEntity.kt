package app.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// ---------------------------------------------------------------------------
// Stations (-> radio_stations table)
// ---------------------------------------------------------------------------

@Entity(
    tableName = "radio_stations",
    indices = [Index("countryCode")],
)
/**
 * One row per stationUuid. countryCode is indexed for queries that filter by country.
 */
data class RadioStationEntity(
    @PrimaryKey val stationUuid: String,
    val countryCode: String,
    val name: String,
    val streamUrl: String,
    val faviconUrl: String?,
    val tags: String?,
    val bitrate: Int,
)
{
    /** The stream and logo, under the names the home screen's radio playing reads. */
    val url: String get() = streamUrl
    val favicon: String? get() = faviconUrl
}
