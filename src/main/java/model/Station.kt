package model

/** A radio station as the station screens list it (util.ListUtil). */
data class Station(
    val uuid: String,
    val streamUrl: String,
    val name: String,
    val favicon: String?,
    val countryCode: String,
    val tags: String?,
    val homepage: String?,
)
