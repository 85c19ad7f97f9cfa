package app.data

import androidx.room.Entity

// ---------------------------------------------------------------------------
// Episodes (-> series_episodes table)
// ---------------------------------------------------------------------------

@Entity(
    tableName = "series_episodes",
    primaryKeys = ["episodeId", "seriesId"],
)
/**
 * The same episodeId may appear under different seriesId values.
 */
data class EpisodeEntity(
    val episodeId: Int,
    val seriesId: Int,
    val season: Int,
    val episodeNum: Int,
    val title: String,
    val playUrl: String,
)
