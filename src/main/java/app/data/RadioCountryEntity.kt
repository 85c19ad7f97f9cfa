package app.data

/**
 * One country with its code, display name and station total.
 */
data class RadioCountryEntity(
    val code: String,
    val name: String,
    val stationCount: Int
)
