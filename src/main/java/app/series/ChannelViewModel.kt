package app.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import app.auth2.WidSeriesPage
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The account's series: the categories and the listing, page by page, by category and search. */
class ChannelViewModel(val streamApi: StreamApiClient, val deviceAuth: DeviceAuthApi) : ViewModel() {
    val auth = AuthRepository(streamApi, deviceAuth)
    /** The request runner, as LambdaDispatcher's series detail reads it. */
    val client get() = auth
    val seriesListState = MutableStateFlow(SeriesListState())
    val state get() = seriesListState
    val categories = MutableStateFlow<CategoriesState?>(null)
    /** The listing and the categories under the fields the tree's refresh (PlayerRefreshCoroutine, Java) reads. */
    @JvmField val listState = k5.c0_2(seriesListState)
    @JvmField val categoriesState = categories

    /** Bumped by each new listing; a job of an older one drops its result. */
    var listGeneration = 0
    val generation get() = listGeneration
    var searchJob: Job? = null
    val job get() = searchJob
    val events = MutableStateFlow<ChannelEvent?>(null)
    var eventCount = 0

    /** Lists [category] and [query] from the first page (and the categories while they aren't loaded). */
    fun load(category: String?, query: String) {
        if (categories.value !is CategoriesLoaded) viewModelScope.launch { LoadCategoriesJob(this@ChannelViewModel)(this) }
        searchJob?.cancel()
        val generation = ++listGeneration
        seriesListState.value = seriesListState.value.copy(category = category, query = query, loading = true, error = null)
        searchJob = viewModelScope.launch { RefreshSeriesListJob(this@ChannelViewModel, category, query, generation)(this) }
    }

    /** The listing for a typed [query], once typing has paused. */
    suspend fun searchSeries(query: String) {
        delay(350L)
        val generation = ++listGeneration
        seriesListState.value = seriesListState.value.copy(loading = true, error = null)
        coroutineScope { RefreshSeriesListJob(this@ChannelViewModel, seriesListState.value.category, query, generation)(this) }
    }

    /** The series whose detail is open (null while none), and the number of the latest opening: an older load drops its result. */
    val seriesState = MutableStateFlow<SeriesState?>(null)
    var seriesGeneration = 0

    /** Opens series [seriesId]'s detail, its seasons and episodes. */
    fun openSeries(seriesId: String, name: String?) {
        val generation = ++seriesGeneration
        seriesState.value = SeriesLoading(seriesId, name)
        viewModelScope.launch { LoadSeriesJob(this@ChannelViewModel, generation, seriesId, name)(this) }
    }

    /** Back to the listing; a detail still loading is dropped. */
    fun closeSeries() {
        seriesGeneration++
        seriesState.value = null
    }

    /** The reset and the load under the names PlayerRefreshCoroutine calls them. */
    fun resetList() = reset()
    fun loadPage(category: String?, query: String) = load(category, query)

    /** Drops the pages loaded and any load under way; the category and query stay. */
    fun reset() {
        searchJob?.cancel()
        listGeneration++
        seriesListState.value = SeriesListState(seriesListState.value.category, seriesListState.value.query)
    }

    companion object {
        suspend fun fetchSeriesPage(page: Int, category: String?, query: String, service: ChannelViewModel): WidSeriesPage {
            val account = service.deviceAuth.loadCredentials() ?: throw IllegalStateException("not signed in")
            return service.auth.request(account) { service.streamApi.fetchSeriesPage(it, page, 30, category, query) }
        }
    }
}

/** What the series screen is told once. */
sealed class ChannelEvent {
    object Done : ChannelEvent()
}
