/*
 * Drives a paged movie search and a category list, publishing each through its own StateFlow. Each
 * request first goes to the server's search or category endpoint; a 404 from either sets a shared
 * flag, and from then on results come from the full catalog, fetched once, cached under a mutex
 * and filtered, sorted and paged in memory. A search waits for a debounce delay before it runs.
 * Each new search takes a fresh request id, and coroutines whose captured id is no longer current
 * drop their results, so stale answers never overwrite the listing.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.Account
import app.auth2.AuthRepository
import app.auth2.DeviceAuthApi
import app.auth2.HttpStatusException
import app.auth2.MovieCategory
import app.auth2.MoviesPage
import app.auth2.StreamApiClient
import app.auth2.WidCatalogEntry
import app.util.normalizeSearchText
import app.auth2.authorize
import app.ui.CategoryActions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Feeds the search listing and its category picker. Uses the server's search endpoints while they
 * exist; once they answer 404, filters, sorts and pages the cached catalog (series excluded) locally.
 */
class SearchViewModel(
    private val api: StreamApiClient,
    private val settings: DeviceAuthApi,
) : ViewModel() {

    private val pageSize: Int = 30
    /**
     * startSearch waits this long before requesting; a newer startSearch within the window changes
     * the id, so the older coroutine returns without calling the server.
     */
    private val debounceMillis: Long = 350L

    /**
     * Every server request here goes through withRetry on this instance, and its describe turns
     * failures into the error text shown in the listing and category states.
     */
    private val authRetrier = AuthRepository(api, settings)

    /** Whether the server search endpoints exist: null until known, false after a 404. */
    @Volatile
    private var remoteSearchAvailable: Boolean? = null

    /**
     * Null until the first successful catalog load, and read or written only while holding
     * entriesMutex; a failed fetch leaves it null, so the next call tries again.
     */
    private var cache: List<WidCatalogEntry>? = null
    /**
     * Callers that arrive during the first load wait on this lock and then return the cached list,
     * so only one catalog fetch runs at a time.
     */
    private val entriesMutex = Mutex()

    private val itemsState = MutableStateFlow(ListingState())
    val items: StateFlow<ListingState> = itemsState

    private val categoriesState = MutableStateFlow<CategoriesState>(CategoriesState.Idle)
    val categories: StateFlow<CategoriesState> = categoriesState

    /**
     * Bumped by each startSearch; running coroutines compare it with the id they captured to tell
     * whether their search is still current.
     */
    private var searchRequestId = 0
    private var searchJob: Job? = null

    /**
     * A null account becomes an IllegalStateException, which the callers' runCatching turns into
     * an error state.
     */
    private suspend fun requireSession(): Account = settings.authorize() ?: error("not signed in")

    /** Catalog minus series, loaded once and cached. */
    private suspend fun loadEntries(): List<WidCatalogEntry> {
        entriesMutex.withLock {
            cache?.let { return it }
            // Series are removed before caching, so both the local search and the category counts
            // never see them.
            val entries = authRetrier.withRetry(requireSession()) { api.fetchCatalog(it) }.filter { !isSeries(it) }
            cache = entries
            return entries
        }
    }

    /** Starts a new search for page 1; results of earlier searches are dropped. */
    fun startSearch(category: String?, query: String, selection: ChipSelection) {
        val id = ++searchRequestId
        // The new state has page 0 and no items or error, which stops loadNextPage until the first
        // page arrives.
        itemsState.value = ListingState(loading = true, category = category, query = query, selection = selection)
        viewModelScope.launch {
            delay(debounceMillis)
            if (id != searchRequestId) return@launch
            runCatching { searchPage(category, query, selection, page = 1) }
                .onSuccess { page ->
                    if (id != searchRequestId) return@onSuccess
                    itemsState.value = itemsState.value.copy(items = page.items, total = page.total, page = 1, loading = false)
                }
                .onFailure {
                    if (id != searchRequestId) return@onFailure
                    itemsState.value = itemsState.value.copy(loading = false, error = authRetrier.describe(it))
                }
        }
    }

    /** Re-runs the search for [category], unless that category is already loaded without error. */
    fun onCategorySelected(category: String?) {
        // Skipped only when the same category already has a page and no error; after an error,
        // picking the same category searches again.
        if (category == itemsState.value.category && itemsState.value.page > 0 && itemsState.value.error == null) return
        searchJob?.cancel()
        startSearch(category, itemsState.value.query, itemsState.value.selection)
    }

    fun loadNextPage() {
        val current = itemsState.value
        // Example: with 60 items and total 60 nothing more is loaded; page 0 means the first page
        // has not arrived yet.
        if (current.loading || current.loadingMore || current.items.size >= current.total || current.page == 0) return
        val next = current.page + 1
        // The id is read, not bumped, so a later startSearch makes this page's result stale and it
        // is dropped.
        val id = searchRequestId
        itemsState.value = current.copy(loadingMore = true, error = null)
        viewModelScope.launch {
            runCatching { searchPage(current.category, current.query, current.selection, page = next) }
                .onSuccess { page ->
                    if (id != searchRequestId) return@onSuccess
                    // New results are appended; a second page of 30 after a first of 30 gives 60
                    // items and page 2.
                    itemsState.value = itemsState.value.copy(
                        items = itemsState.value.items + page.items,
                        total = page.total,
                        page = next,
                        loadingMore = false,
                    )
                }
                .onFailure {
                    if (id != searchRequestId) return@onFailure
                    itemsState.value = itemsState.value.copy(loadingMore = false, error = authRetrier.describe(it))
                }
        }
    }

    private suspend fun searchPage(category: String?, query: String, selection: ChipSelection, page: Int): MoviesPage {
        // Null or true tries the server; after a 404 this instance never asks the server again and
        // goes straight to the local catalog.
        if (remoteSearchAvailable != false) {
            try {
                val result = authRetrier.withRetry(requireSession()) {
                    api.searchCatalog(it, category, query, selection, page, pageSize)
                }
                remoteSearchAvailable = true
                return result
            } catch (e: HttpStatusException) {
                // Only 404 falls back to local filtering; every other status, and every other
                // exception, propagates to the caller's error handling.
                if (e.code != 404) throw e
                remoteSearchAvailable = false
            }
        }
        return filterPage(loadEntries(), category, query, selection, page, pageSize)
    }

    /** Fetches categories for the category picker. */
    fun loadCategories() {
        categoriesState.value = CategoriesState.Loading
        viewModelScope.launch {
            runCatching { fetchCatalogCategories() }
                .onSuccess { categoriesState.value = CategoriesState.Loaded(it) }
                .onFailure { categoriesState.value = CategoriesState.Failed(authRetrier.describe(it)) }
        }
    }

    private suspend fun fetchCatalogCategories(): List<MovieCategory> {
        // This flag is shared with searchPage, so a 404 from either endpoint switches both
        // searching and categories to local data.
        if (remoteSearchAvailable != false) {
            try {
                val result = authRetrier.withRetry(requireSession()) { api.fetchCategories(it) }
                remoteSearchAvailable = true
                return result
            } catch (e: HttpStatusException) {
                if (e.code != 404) throw e
                remoteSearchAvailable = false
            }
        }
        return countCategories(loadEntries())
    }

    // Its members under the names that its jobs (CategoryActions, LoadMoviesJob, LoadCategoriesJob) call them by.
    @JvmField internal val searchState = k5.c0_2(itemsState)
    internal val _state: MutableStateFlow<MovieListState> get() = itemsState
    internal val requestCounter: Int get() = searchRequestId
    internal val client: StreamApiClient get() = api
    internal val categoriesFlow: MutableStateFlow<CategoriesState> get() = categoriesState
    internal var currentSearch: Job?
        get() = searchJob
        set(value) { searchJob = value }
    /**
     * Goes through searchPage, so the server-or-local choice applies here as well.
     */
    internal suspend fun loadPage(category: String?, query: String, selection: ChipSelection, page: Int) = searchPage(category, query, selection, page)

    /** A search for the typed [query] in the listing's category and order (CategoryActions kind 0): the tree's DelayedUpdate. */
    internal suspend fun startSearch(query: String) = delayedUpdate(query)

    /** A new search when the order changes (CategoryActions kind 1). */
    internal fun fetchCategoryCounts(category: String?, query: String, sort: MovieFilter) = startSearch(category, query, sort)

    internal suspend fun fetchCategoryCounts(): List<MovieCategory> = fetchCatalogCategories()

    /** Empties the listing's loaded movies (RefreshJob, once it has restarted the search). */
    fun clearItems() {
        // Only items is replaced; page, total and the other fields keep their values.
        itemsState.value = itemsState.value.copy(items = emptyList())
    }

    // The client's requests as the view model calls them: its compiled lambdas, CategoryActions kinds 3 and 2.
    @Suppress("UNCHECKED_CAST")
    private fun StreamApiClient.fetchCatalog(account: Account) = CategoryActions(this@SearchViewModel, 3)(account) as List<WidCatalogEntry>

    @Suppress("UNCHECKED_CAST")
    private fun StreamApiClient.fetchCategories(account: Account) = CategoryActions(this@SearchViewModel, 2)(account) as List<MovieCategory>

    /**
     * These functions depend only on their arguments and produce the local fallback results.
     */
    companion object {

        // The category test is an exact, case-sensitive comparison with no trimming.
        fun isSeries(entry: WidCatalogEntry): Boolean =
            !entry.seriesId.isNullOrBlank() || entry.category == "Series"

        /** One row per trimmed category name, with the number of entries in it. */
        fun countCategories(all: List<WidCatalogEntry>): List<MovieCategory> =
            all
                .groupBy { it.category?.trim().orEmpty() }
                .map { (name, rows) -> MovieCategory(name, rows.size) }
                .sortedBy { it.name.lowercase() }

        // Entries with a null category count under an empty name in countCategories. Here a null
        // or blank category matches every entry, and otherwise the entry's trimmed category must
        // equal the argument exactly. An empty normalized query matches every name.
        fun filterPage(
            all: List<WidCatalogEntry>,
            category: String?,
            query: String,
            sort: ChipSelection,
            page: Int,
            pageSize: Int,
        ): MoviesPage {
            val needle = normalizeSearchText(query)
            val filtered = all.filter { entry ->
                (category.isNullOrBlank() || entry.category?.trim().orEmpty() == category) &&
                    (needle.isEmpty() || normalizeSearchText(entry.displayName).contains(needle))
            }
            // Every sort order uses the same ordering here.
            val sorted = filtered.sortedBy { it.displayName.lowercase() }
            // Example: with 65 matches and pageSize 30, page 3 gives start 60 and end 65, five
            // rows; page 4 gives start 90, which is past the end, so the slice is empty. A page of
            // 0 or below is coerced to start 0.
            val start = ((page - 1) * pageSize).coerceAtLeast(0)
            val end = (start + pageSize).coerceAtMost(sorted.size)
            val slice = if (start >= sorted.size) emptyList() else sorted.subList(start, end)
            // total is the number of filtered matches, not the catalog size, so loadNextPage stops
            // once that many items are loaded.
            return MoviesPage(slice, total = sorted.size, page = page, perPage = pageSize)
        }
    }
}
