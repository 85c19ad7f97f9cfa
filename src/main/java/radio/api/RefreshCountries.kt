/*
 * Downloads the country list through the catalogue's client and writes it to the radio database in
 * one transaction. It then reports LoadSuccess with the number of countries fetched, or
 * LoadFailure with a described error.
 */
package radio.api

import app.data.DbUtil
import app.data.LambdaInvoker
import app.data.RadioCountryEntity
import app.media2.DataHolder2

suspend fun DataHolder2.refreshCountries(): Any {
    // The catalogue's two slots as the radio role fills them (RadioCatalog.kt): its database and its client.
    val primary = radioDao
    // The cast sits outside the try, so a slot of another type throws ClassCastException instead
    // of yielding LoadFailure.
    val secondary = this.secondary as RadioBrowserClient
    return try {
        val client = secondary
        val countries = client.fetchItems(
            url = "${client.baseUrl}/json/countries",
            readItem = { client.readCountry(it) }
        )

        DbUtil.withTransaction(
            primary.database,
            LambdaInvoker(primary, 2, countries.map { country ->
                RadioCountryEntity(
                    code = country.code,
                    name = country.name,
                    stationCount = country.stationCount
                )
            })
        )

        // Only RadioApiException is turned into LoadFailure; a database error thrown by the
        // transaction propagates to the caller.
        LoadSuccess(countries.size)
    } catch (exception: RadioApiException) {
        LoadFailure(describeError(exception))
    }
}
