package app.ui

/**
 * A downloaded title as the home screen plays it offline (`playOfflineItem`): its file, its
 * catalogue reference ([source], [contentId]; "rec:" for a recording), and its series fields.
 */
data class OfflineItem(
    val filePath: String,
    val title: String,
    val logoUrl: String?,
    val group: String?,
    val source: String,
    val contentId: String,
    val isEpisode: Boolean,
    val seriesId: String?,
    val seriesTitle: String?,
    val season: Int?,
    val episode: Int?,
    val subtitlePaths: List<String>,
)
