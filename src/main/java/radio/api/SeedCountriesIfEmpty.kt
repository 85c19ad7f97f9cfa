/*
 * Returns LoadSuccess with the cached country count when the radio database already holds
 * countries. Otherwise it fetches them over the network on the IO dispatcher.
 */
package radio.api

import android.os.CancellationSignal
import app.data.SegmentTaskHolder
import app.data.SqlQuery
import app.data.StationQueryCallable
import app.media2.AppUtils
import app.media2.DataHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataHolder2.seedCountriesIfEmpty(): Any {
    // The catalogue's first slot as the radio role fills it (RadioCatalog.kt): its database.
    val primary = radioDao
    return if (countRadioCountries(primary) > 0) {
        // A second COUNT query runs here instead of reusing the first result.
        val count = countRadioCountries(primary)
        LoadSuccess(count)
    } else {
        // refreshCountries's result, success or failure, is returned as it is.
        withContext(Dispatchers.IO) { refreshCountries() }
    }
}

private suspend fun countRadioCountries(repository: SegmentTaskHolder): Int {
    val query = SqlQuery.acquire("SELECT COUNT(*) FROM radio_countries", 0)
    val signal = CancellationSignal()
    val callable = StationQueryCallable(repository, query, 3)
    // Runs the COUNT(*) query with a fresh CancellationSignal that nothing cancels; the single
    // value comes back as a Number and is narrowed to Int.
    return (AppUtils.execute(repository.database, signal, callable) as Number).toInt()
}
