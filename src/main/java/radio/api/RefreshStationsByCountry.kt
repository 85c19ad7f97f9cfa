package radio.api

import app.data.DbUtil
import app.data.RadioStationEntity
import app.data.ReplaceStationsInvoker
import app.media2.DataHolder2

suspend fun DataHolder2.refreshStationsByCountry(countryCode: String): Any {
    return try {
        val client = secondary as RadioBrowserClient
        val stations = client.fetchStationsByCountry(countryCode)

        // The station list is written in a single transaction.
        DbUtil.withTransaction(
            radioDao.database,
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

        LoadSuccess(stations.size)
    } catch (exception: RadioApiException) {
        // Only RadioApiException becomes a LoadFailure. Any other exception propagates to the
        // caller.
        LoadFailure(describeError(exception))
    }
}
