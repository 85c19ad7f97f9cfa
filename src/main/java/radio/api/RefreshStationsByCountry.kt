/*
 * Downloads up to 300 stations for one country and writes them to the radio database in a single
 * transaction through ReplaceStationsInvoker, keyed by the requested code. It returns LoadSuccess
 * with the fetched count, or LoadFailure for API errors.
 */
package radio.api

import app.data.DbUtil
import app.data.RadioStationEntity
import app.data.ReplaceStationsInvoker
import app.media2.DataHolder2

suspend fun DataHolder2.refreshStationsByCountry(countryCode: String): Any {
    // The catalogue's two slots as the radio role fills them (RadioCatalog.kt): its database and its client.
    val primary = radioDao
    val secondary = this.secondary as RadioBrowserClient
    return try {
        val client = secondary
        // The raw code is passed along here; fetchStationsByCountry encodes it for the path.
        val stations = client.fetchStationsByCountry(countryCode)

        // Every row is tagged with the requested countryCode, not a code taken from the response.
        DbUtil.withTransaction(
            primary.database,
            ReplaceStationsInvoker(
                primary,
                countryCode,
                stations.map { station ->
                    RadioStationEntity(
                        stationUuid = station.stationUuid,
                        countryCode = countryCode,
                        name = station.name,
                        streamUrl = station.streamUrl,
                        faviconUrl = station.faviconUrl,
                        tags = station.tags,
                        bitrate = station.bitrate
                    )
                }
            )
        )

        // The count is of stations kept after readStation dropped those lacking a uuid or URL.
        LoadSuccess(stations.size)
    } catch (exception: RadioApiException) {
        LoadFailure(describeError(exception))
    }
}
