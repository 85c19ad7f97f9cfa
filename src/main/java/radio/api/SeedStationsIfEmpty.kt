package radio.api

import app.data.SqlQuery
import app.data.StationQueryCallable
import app.media2.AppUtils
import app.media2.DataHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun DataHolder2.seedStationsIfEmpty(countryCode: String): Any {
    // The catalogue's first slot as the radio role fills it (RadioCatalog.kt): its database.
    val primary = radioDao
    val query = SqlQuery.acquire("SELECT * FROM radio_stations WHERE countryCode = ? ORDER BY name ASC", 1)
    query.bindString(countryCode, 1)
    val tables = arrayOf("radio_stations")
    val callable = StationQueryCallable(primary, query, 4)
    // Only the first emission of the observing flow is taken: the rows for this country at that
    // moment.
    val cachedCount = (AppUtils.createFlow(primary.database, tables, callable).first() as List<*>).size

    // Cached rows mean no network call.
    if (cachedCount > 0) {
        return LoadSuccess(cachedCount)
    }

    return withContext(Dispatchers.IO) {
        refreshStationsByCountry(countryCode)
    }
}

/** The seeding as the radio's load state calls it (`radio.api.SeedStationsIfEmpty(code)`): on the view model's radio database; none without one. */
val SeedStationsIfEmpty: suspend app.radio.RadioViewModel.(String) -> Any? = { countryCode -> radioDatabase?.seedStationsIfEmpty(countryCode) }
