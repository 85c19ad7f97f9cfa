package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.Account
import app.auth2.MovieDetail
import app.auth2.WidCatalogEntry
import kotlinx.coroutines.launch
import app.auth2.AuthRepository
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the detail state of the catalog entry being viewed.
 */
internal class MovieListViewModel(
    private val api: StreamApiClient,
    internal val repository: DeviceAuthApi,
) : ViewModel() {
    internal val client = AuthRepository(api, repository)
    internal val _state = MutableStateFlow<EntryState>(IdleEntryState)
    val state: StateFlow<EntryState> = _state
    /**
     * loadEntryJob compares this with each job's requestId and drops the results of superseded
     * requests.
     */
    internal var latestRequest = 0

    /** Opens [entry]'s detail: the entry shows at once, its detail once loaded. */
    fun open(entry: WidCatalogEntry) {
        val requestId = ++latestRequest
        _state.value = LoadingEntryState(entry)
        viewModelScope.launch { loadEntryJob(requestId, entry) }
    }

    /** The movie detail request that loadEntryJob makes with the account it is handed. */
    internal fun Account.widMovieDetail(ref: String): MovieDetail = api.fetchMovieDetail(this, ref)
}
