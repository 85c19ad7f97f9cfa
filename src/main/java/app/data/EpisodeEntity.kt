/*
 * Room maps each row of the episodes table to this class; the key pairs episodeId with seriesId,
 * so one episodeId may repeat across series.
 */
package app.data

import androidx.room.Entity

// ---------------------------------------------------------------------------
// Episodes (-> episodes table)
// ---------------------------------------------------------------------------

@Entity(
    tableName = "episodes",
    primaryKeys = ["episodeId", "seriesId"],
)
data class EpisodeEntity(
    val episodeId: Int,
    val seriesId: Int,
    val season: Int,
    val episodeNum: Int,
    val title: String,
    val playUrl: String,
)
