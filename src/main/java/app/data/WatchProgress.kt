package app.data

/** The watch progress row under the name that Kotlin's callers give it (the Java DAO code names it ChannelProgress). */
typealias WatchProgress = ChannelProgress

/** One row of the watch_progress table: how far a movie or episode was played, per scope. */
data class ChannelProgress(
    val scope: String,
    val key: String,
    val kind: String,
    val title: String,
    val posterUrl: String?,
    val category: String?,
    val seriesId: String?,
    val seriesName: String?,
    val season: Int?,
    val episode: Int?,
    val positionMs: Long,
    val durationMs: Long,
    val watched: Boolean,
    val updatedAt: Long,
) {
    /** The kind, under the name MappingCollector's watch lists read. */
    val type: String get() = kind

    /** Whether it was watched to the end, under the name MappingCollector's watch lists read. */
    val finished: Boolean get() = watched

    /** The position and length, under the names HomeScreenContent's prepareMovie reads. */
    val position: Long get() = positionMs
    val duration: Long get() = durationMs

    /** A copy under the field names that the watch repository's saves give. */
    fun copy(position: Long, duration: Long = durationMs, finished: Boolean = watched, updatedAt: Long = this.updatedAt) =
        copy(positionMs = position, durationMs = duration, watched = finished, updatedAt = updatedAt)
}
