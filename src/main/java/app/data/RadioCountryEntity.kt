package app.data

/**
 * One country with its code, display name and station total.
 */
data class RadioCountryEntity(
    val code: String,
    val name: String,
    val stationCount: Int
)
{
    /** The order in which the stations' query callable builds it: the count first. */
    constructor(count: Int, countryCode: String, countryName: String) : this(countryCode, countryName, count)
}
