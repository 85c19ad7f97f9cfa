package app.watch2

import app.data.WatchProgress

/** A series with episodes played: its most recently played episode stands for it. */
data class SeriesRow(
    val seriesId: String,
    val seriesName: String,
    val posterUrl: String?,
    val category: String?,
    val latestEpisodeLabel: String,
    val updatedAt: Long,
)

/**
 * The lists WatchViewModel shows from one scope's watch_progress rows (the watch roles of the merged
 * app.data.MappingCollector, its modes 9 to 12).
 */
object WatchLists {
    /** When two rows share a key, the later one in the list replaces the earlier. */
    fun byKey(rows: List<WatchProgress>): Map<String, WatchProgress> = rows.associateBy { it.key }

    /**
     * Movies that are unfinished, watched for at least 30 s and, when the duration is known, less
     * than 90 % through, most recently updated first. With durationMs 100000, a position of 89999
     * passes and 90000 is dropped. A duration of zero or less puts no upper limit on the position.
     */
    fun continueWatching(rows: List<WatchProgress>): List<WatchProgress> = rows
        .filter { e ->
            e.kind == "MOVIE" &&
                !e.watched &&
                e.positionMs >= 30000L &&
                !(e.durationMs > 0L && !(e.positionMs < e.durationMs * 0.9))
        }
        .sortedByDescending { e -> e.updatedAt }

    /** Watched movies, most recently updated first. */
    fun watchedMovies(rows: List<WatchProgress>): List<WatchProgress> = rows
        .filter { e -> e.kind == "MOVIE" && e.watched }
        .sortedByDescending { e -> e.updatedAt }

    /** Each series once, as its latest played episode, ordered by that episode's update. */
    fun seriesInProgress(rows: List<WatchProgress>): List<SeriesRow> {
        val episodes = rows.filter { e -> e.kind == "EPISODE" && e.seriesId != null }
        // The filter above keeps only entries with a non-null seriesId, so this never throws.
        return episodes.groupBy { e -> e.seriesId!! }.map { (seriesId, eps) ->
            val representative = eps.maxByOrNull { e -> e.updatedAt }!!
            SeriesRow(
                seriesId = seriesId,
                seriesName = representative.seriesName ?: representative.title,
                posterUrl = representative.posterUrl,
                category = representative.category,
                latestEpisodeLabel = "S${representative.season ?: 0}E${representative.episode ?: 0}",
                updatedAt = representative.updatedAt,
            )
        }.sortedByDescending { row -> row.updatedAt }
    }
}
