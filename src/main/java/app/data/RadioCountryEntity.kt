package app.data

/**
 * One country with its code, display name and station total.
 */
data class RadioCountryEntity(
    val stationCount: Int,
    val code: String,
    val name: String
)
