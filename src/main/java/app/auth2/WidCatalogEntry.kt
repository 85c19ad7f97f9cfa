package app.auth2

data class WidCatalogEntry(
    val channelRef: String,
    val displayName: String,
    val logoUrl: String?,
    val contentType: String,
    val description: String?,
    val posterUrl: String?,
    val category: String?,
    val tmdbId: Long?,
    val year: Int?,
    val season: Int?,
    val episode: Int?,
    val seriesId: String?,
    val rating: Double?,
    val quality: String?,
    val variantGroup: String?,
) {

    /**
     * Shorter constructor for entries with only the seven base fields. It sets tmdbId through
     * variantGroup to null.
     */
    constructor(
        channelRef: String,
        displayName: String,
        logoUrl: String?,
        contentType: String,
        description: String?,
        posterUrl: String?,
        category: String?,
    ) : this(
        channelRef,
        displayName,
        logoUrl,
        contentType,
        description,
        posterUrl,
        category,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    companion object {
        /** The seven base fields under the names that the catalogue's cache mapping (MappingCollector) gives them. */
        operator fun invoke(
            name: String,
            displayName: String,
            logoUrl: String?,
            type: String,
            quality: String?,
            language: String?,
            group: String?,
        ) = WidCatalogEntry(name, displayName, logoUrl, type, quality, language, group)
    }

    // The names the movie screens read it by: a title plays by its ref; an entry carries no length.
    val id get() = channelRef
    val name get() = displayName
    val url get() = channelRef
    val duration: Int? get() = null
}
