package radio.api

/** One station as the directory lists it. */
data class RadioStation(
    val stationUuid: String,
    val name: String,
    val streamUrl: String,
    val faviconUrl: String?,
    val tags: String?,
    val bitrate: Int,
)

/** One country with the number of stations the directory holds for it. */
data class RadioCountry(val code: String, val name: String, val stationCount: Int)

/** Outcome of a seed or refresh: how many rows the database holds or got, or the text to show. */
sealed class LoadResult

data class LoadSuccess(val count: Int) : LoadResult()

data class LoadFailure(val error: String) : LoadResult()

/** The radio screen's jobs name a failed load so. */
typealias FailureResult = LoadFailure
