package radio.api

import android.os.CancellationSignal
import app.data.SqlQuery
import app.media2.AppUtils
import app.data.SegmentTaskHolder
import app.data.StationQueryCallable
import app.media2.DataHolder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataHolder2.seedCountriesIfEmpty(): Any {
    // The network refresh runs only when the table has no rows. Otherwise success reports the
    // cached row count.
    return if (countRadioCountries(radioDao) > 0) {
        val count = countRadioCountries(radioDao)
        LoadSuccess(count)
    } else {
        withContext(Dispatchers.IO) { refreshCountries() }
    }
}

private suspend fun countRadioCountries(repository: SegmentTaskHolder): Int {
    val query = SqlQuery.acquire("SELECT COUNT(*) FROM radio_countries", 0)
    val signal = CancellationSignal()
    val callable = StationQueryCallable(repository, query, 3)
    return (AppUtils.execute(repository.database, signal, callable) as Number).toInt()
}
