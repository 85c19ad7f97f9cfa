package app.series

/**
     * Series-detail failures. Carry the originating id and (best
     * effort) name.
     */
data class SeriesFailed(
    val seriesId: String,
    val name: String?,
    val message: String
) : SeriesState() {
    /**
     * Prints as "Failed(...)"; name prints as null when not supplied.
     */
    override fun toString(): String = "Failed(seriesId=$seriesId, name=$name, message=$message)"
}
