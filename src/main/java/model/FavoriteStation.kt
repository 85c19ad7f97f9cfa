package model

/** A favourite station as the station screens take it; ListUtil.toStation lists it as a [Station]. */
data class FavoriteStation(
    val uuid: String,
    val streamUrl: String,
    val name: String,
    val favicon: String?,
    val countryCode: String,
    val tags: String?,
    val homepage: String?,
)
