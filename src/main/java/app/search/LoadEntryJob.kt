/*
 * Fetches the detail of one catalog entry with the stored credentials and publishes it. It does so
 * only if no newer open call has changed latestRequest in the meantime.
 */
package app.search

import app.auth2.HttpStatusException
import app.auth2.WidCatalogEntry
import app.epg.ui.errorMessageFor
import java.util.concurrent.CancellationException

internal suspend fun MovieListViewModel.loadEntryJob(requestId: Int, entry: WidCatalogEntry) {
    try {
        val account =
            repository.loadCredentials()
                ?: throw IllegalStateException("not signed in")
        val detail = client.request(account) { api ->
            api.widMovieDetail(entry.channelRef)
        }
        if (requestId == latestRequest) {
            _state.value = LoadedEntryState(entry, detail)
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: HttpStatusException) {
        if (requestId != latestRequest) return
        // A 404 falls back to the plain entry with no note; any other status carries an error
        // message.
        _state.value = BasicEntryState(entry, if (error.status == 404) null else error.errorMessageFor())
    } catch (error: Exception) {
        if (requestId != latestRequest) return
        _state.value = BasicEntryState(entry, error.errorMessageFor())
    }
}
