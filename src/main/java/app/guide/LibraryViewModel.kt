package app.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.WidCatalogEntry
import app.data.Channel
import app.epg.EpgGridFactory
import app.epg.EpgGridProgramme
import app.epg.GuideRepository
import app.epg.alignToHalfHour
import app.epg.ui.groupChannelsByCategory
import app.ui.GroupedChannels
import app.ui.TvGroup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import parental.PinGuard
import parental.results

/**
 * Drives the hierarchical library browser:
 *
 *   Level 1  — country / category groups   [items]
 *   Level 2  — channel search / linear list [searchResults]
 *   Level 3  — programme-guide grid        [summaries]
 *
 * Programme data is fetched for one day starting at [windowStartState].
 * [advanceWindowByDays] shifts that window by whole days and reloads the grid.
 */
internal class LibraryViewModel(
    private val remoteDataSource : GuideRepository,
    private val filter           : PinGuard?,
    private val uncategorisedLabel  : String
) : ViewModel() {

    /** Time source for the initial window start. */
    private val currentTimeProvider  : () -> Long = ::currentTimeMillis

    // -------------------------------------------------------------------------
    // Source state — surfaces whether the last schedule refresh succeeded
    // -------------------------------------------------------------------------

    /** Mirrors the repository's source state. */
    val sourceFlow = remoteDataSource.stateView

    // -------------------------------------------------------------------------
    // Level 1 — country / category groups
    // -------------------------------------------------------------------------
    private val mutableItems   = MutableStateFlow<List<TvGroup>>(emptyList())
    /**
     * Empty until the catalogue has loaded; a failed load leaves it empty.
     */
    val items: StateFlow<List<TvGroup>> = mutableItems

    /** Non-null once the channels table has been checked after a load cycle. */
    private val mutableEmptyState = MutableStateFlow<Boolean?>(null)
    /**
     * Null means not yet checked; true when the catalogue fetch failed, false once it loaded.
     */
    val isEmpty: StateFlow<Boolean?> = mutableEmptyState

    // -------------------------------------------------------------------------
    // Level 2 — channel search
    // -------------------------------------------------------------------------
    private val mutableSearchResults = MutableStateFlow<List<Channel>>(emptyList())
    val searchResults: StateFlow<List<Channel>> = mutableSearchResults

    // -------------------------------------------------------------------------
    // Level 3 — programme-guide grid time window
    // -------------------------------------------------------------------------

    /**
     * Start of the current channel-grid time window, aligned with [alignToHalfHour].
     * Shifted by whole days in [advanceWindowByDays].
     */
    private val windowStart = MutableStateFlow(
        alignToHalfHour(currentTimeProvider())
    )
    val windowStartState: StateFlow<Long> = windowStart

    /** Programme summaries fetched for the current channel list and time window. */
    private val mutableSummaries = MutableStateFlow<Map<String, List<EpgGridProgramme>>>(emptyMap())
    val summaries: StateFlow<Map<String, List<EpgGridProgramme>>> = mutableSummaries

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    // -------------------------------------------------------------------------
    // Internal state
    // -------------------------------------------------------------------------
    private var searchRepository : GroupedChannels? = null
    /**
     * Holds the key resolved by GroupedChannels.resolveKey, not the raw query, so re-runs reuse
     * the same key.
     */
    private var currentQuery   : String? = null
    /**
     * At most one guide fetch is tracked; each new fetch cancels this one.
     */
    private var pendingJob     : Job? = null


    init {

        loadInitialState()

        /* When the parent PIN/access state changes (set/reset/lapse) the
         * effective search filter changes too — re-run the search so the list
         * immediately includes/excludes locked categories. */

        if (filter != null) {

            viewModelScope.launch {

                // Each emission re-runs the search; before the catalogue has loaded, search
                // returns without doing anything.
                filter.results.collect {

                    search(currentQuery)

                }

            }

        }

    }

    // Loads the channel catalogue, rebuilds the category groups and re-runs the current search.

    private suspend fun loadBookmarks(viewModel: LibraryViewModel) {

        val result = viewModel.remoteDataSource.fetchSources()
        // A failed fetch becomes null here and is shown as the empty state rather than an error.
        val list  = result.getOrNull()


        when
        {

            list == null ->
            {

                // No catalogue could be loaded: the Library screen shows its empty state.
                viewModel.mutableEmptyState.value = true

            }
            else          -> {

                val channels: Map<String?, String?> = list.associate { it: WidCatalogEntry ->

                    it.channelRef  to it.category

                }

                viewModel.mutableEmptyState.value = false

                val groups = groupChannelsByCategory(list, viewModel.uncategorisedLabel)

                // Must be set before search runs, because search does nothing while this is null.
                viewModel.searchRepository = groups

                viewModel.mutableItems.value = groups.groups

                // Re-applies the last query so the list and guide match the newly loaded
                // catalogue.
                viewModel.search(viewModel.currentQuery)

            }

        }

    }

    /**
     * (Re)start the Level-3 guide fetch for one day starting at [windowStart].
     * Cancels any in-flight fetch first.
     */
    fun scheduleFetch() {
        // Channels without an EPG id are left out of the guide request.
        val epgIds = searchResults.value.mapNotNull { it.epgChannelId }
        val start  = windowStart.value
        // 86,400,000 ms is 24 hours, so a window starting at 12:00 ends at 12:00 the next day.
        val end    = windowStart.value + 86_400_000L  // one day of programme data

        // Cancelling before the empty check stops an older fetch from overwriting the cleared map.
        pendingJob?.cancel()
        if (epgIds.isEmpty()) { mutableSummaries.value = emptyMap(); mutableLoading.value = false; return }

        pendingJob = viewModelScope.launch {
            mutableLoading.value = true
            val result = mutableMapOf<String, MutableList<EpgGridProgramme>>()
            // Requests go out in batches of 80 ids, so 400 channels take 5 requests and 81 take 2.
            for (chunk in epgIds.chunked(80)) {
                // A failed batch is skipped, and its channels are missing from the published map.
                val programmes = remoteDataSource.fetchProgrammes(chunk, start, end).getOrNull() ?: continue
                programmes.forEach {
                    result.getOrPut(it.channelRef) { mutableListOf() }.add(

                        EpgGridFactory(

                            startMs     = it.startMs,
                            endMs       = it.endMs,
                            title       = it.title,
                            description = it.description,
                            channelRef  = it.channelRef

                        )

                    )

                }

            }

            // Published once after all batches finish, so the grid never sees a partial set.
            mutableSummaries.value  = result

            mutableLoading.value  = false

        }

    }

    // -------------------------------------------------------------------------
    // Actions
    // -------------------------------------------------------------------------

    /**
     * Search channels using [query] mapped through [GroupedChannels.resolveKey],
     * then start a guide fetch for the newly-loaded channels.
     * Results are also filtered by the current parental lock state and capped at 400.
     */
    /** [search], under the name ActionRunner's kind 16 calls. */
    fun updateQuery(query: String) = search(query)

    fun search(query: String?) {
        // Does nothing until the catalogue has loaded.
        val g = searchRepository ?: return
        val key = g.resolveKey(query)
        currentQuery = key
        mutableSearchResults.value = g.getChannels(key)
            .map { it.entry }
            .filter { entry -> filter == null || !filter.isCategoryLocked(entry.category) }
            .take(400)
            .map {
                // channelRef serves as both the stream URL and the EPG id, which keeps summaries
                // keyed the same way as the channels.
                val id = it.channelRef
                Channel(
                    displayName   = it.displayName,
                    streamUrl     = id,
                    logoUrl       = it.logoUrl,
                    groupTitle    = it.category,
                    epgChannelId  = id,
                    channelNumber = 0
                )
            }
        // Every search, including re-runs after lock changes, starts a new guide fetch.
        scheduleFetch()
    }

    /**
     * Shift the channel-grid time window by [days] days and reload the
     * programme summaries for the new window.
     */
    fun advanceWindowByDays(days: Int) {
        // Negative days move the window back. Int times Long is computed as Long, and whole days
        // keep the half-hour alignment.
        windowStart.value += days * 86_400_000L

        scheduleFetch()

    }

    private fun loadInitialState() {

        viewModelScope.launch {

            mutableLoading.value = true

            // Runs to completion before the catalogue load; its return value is not used here.
            remoteDataSource.fetchStatus()

            loadBookmarks(this@LibraryViewModel)

            if (pendingJob?.isActive != true) mutableLoading.value = false

        }

    }


    /** The members above that the view model's callbacks and jobs in other files read (the extensions below). */
    internal val clock: () -> Long get() = currentTimeProvider
    internal val windowStartFlow: MutableStateFlow<Long> get() = windowStart
    internal val groupedChannels: GroupedChannels? get() = searchRepository
    internal fun reloadInitialState() = loadInitialState()
    /** The current search run again (EventFlowCollector kind 8: the PIN state changed). */
    internal fun searchAgain() = search(currentQuery)
}

internal val LibraryViewModel.currentTimeProvider: () -> Long get() = clock
internal val LibraryViewModel.windowStart: MutableStateFlow<Long> get() = windowStartFlow
internal val LibraryViewModel.searchRepository: GroupedChannels? get() = groupedChannels
internal fun LibraryViewModel.loadInitialState() = reloadInitialState()
/** The PIN guard's lock-state version under the name CollectRemoteJob (the compiled form of the collector above) reads. */
internal val parental.PinGuard.failureCount get() = stateVersion

/** The current time in milliseconds, as the view model's time source: the package's clock reference, CurrentTimeMillisRef. */
internal fun currentTimeMillis(): Long = CurrentTimeMillisRef()

/** A catalogue entry's ref, under the name the group selection compares ids with. */
internal val app.auth2.WidCatalogEntry.id: String get() = channelRef

/** [LibraryViewModel.advanceWindowByDays] under the argument name that ViewModelCallback gives it. */
internal fun LibraryViewModel.advanceWindowByDays(deltaDays: Int) = advanceWindowByDays(days = deltaDays)
