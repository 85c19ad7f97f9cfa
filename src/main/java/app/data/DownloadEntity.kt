package app.data

/**
 * One row of the downloads table: a movie or episode saved for offline play. status is QUEUED,
 * RUNNING, DONE, FAILED or CANCELLED; (source, contentKey) is unique.
 */
data class DownloadEntity(
    val id: Long,
    val kind: String,
    val source: String,
    val contentKey: String,
    val directUrl: String?,
    val title: String,
    val posterUrl: String?,
    val category: String?,
    val seriesId: String?,
    val seriesName: String?,
    val season: Int?,
    val episode: Int?,
    val status: String,
    val bytesDone: Long,
    val totalBytes: Long,
    val filePath: String?,
    val failure: String?,
    val watchScope: String,
    val createdAt: Long,
    val updatedAt: Long,
) {
    /** The row id, under the name the download code reads. */
    val entityId: Long get() = id

    /** Its size, under the name MappingCollector's storage sum reads. */
    val sizeBytes: Long get() = totalBytes

    /** A new row, queued now, as the movie and web downloads build it (a web download's is the account's, "talmevio"). */
    constructor(
        kind: String, source: String, contentKey: String, directUrl: String?, title: String?, posterUrl: String?,
        category: String?, seriesId: String?, seriesName: String?, seasonNumber: Int?, episodeNumber: Int?,
        watchScope: String = "talmevio", now: Long = System.currentTimeMillis(),
    ) : this(0, kind, source, contentKey, directUrl, title ?: "", posterUrl, category, seriesId, seriesName, seasonNumber, episodeNumber,
        DownloadStatus.QUEUED.name, 0, 0, null, null, watchScope, now, now)
}
