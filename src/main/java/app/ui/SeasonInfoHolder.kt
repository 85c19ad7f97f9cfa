package app.ui

/** What the player's cache keeps of a playing title of the account's catalogue: its [details] and [category]. */
data class SeasonInfoHolder(val details: SeasonDetails?, val category: String?)

/** A catalogue title's fields as a download of it stores them. */
data class SeasonDetails(
    val type: String?,
    val title: String?,
    val imageUrl: String?,
    val category: String?,
    val seriesId: String?,
    val seriesName: String?,
    val season: Int?,
    val episode: Int?,
)
