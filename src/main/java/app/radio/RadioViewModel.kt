package app.radio

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.DeviceAuthApi
import app.auth2.NullDeviceAuthApi
import app.auth2.PersistedSelectedCountries
import app.auth2.StreamApiClient
import app.auth2.WatchSession
import app.auth2.login
import app.data.BrowseStatus
import app.data.BrowseUiState
import app.data.Channel
import app.data.ChannelPageState
import app.data.INITIAL
import app.data.RadioCountryEntity
import app.playlist2.NowNextPair
import app.playlist2.NowNextProgramme
import app.epg.GuideRepository
import parental.PinGuard
import app.media2.DataHolder2
import app.playlist2.PlaylistRepository
import app.task.TaskRegistry
import app.holder.TaggedHolder
import radio.api.lastStation
import radio.api.radioDao
import radio.api.refreshCountries
import radio.api.refreshStationsByCountry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RadioViewModel(
    private val repository: PlaylistRepository,
    widApiClient: StreamApiClient,
    deviceAuthApi: DeviceAuthApi? = null,
    private val database: DataHolder2? = null,
    private val throttle: PinGuard? = null,
    widClient: WatchSession? = null,
    pagingConfig: GuideRepository? = null,
) : ViewModel() {

    private val timeSource: () -> Long = { SystemClock.elapsedRealtime() }

    // The client is only shut down in onCleared when it was created here
    private val ownsClient: Boolean = widClient == null

    /**
     * A session built here runs in viewModelScope, and onCleared shuts it down only in that case.
     */
    private val widClient: WatchSession =
        widClient ?: WatchSession(widApiClient, deviceAuthApi ?: NullDeviceAuthApi, viewModelScope)

    val widState = this.widClient.stateHolder

    val widCountryState = PersistedSelectedCountries.get(deviceAuthApi ?: NullDeviceAuthApi).stateHolder

    private val _loadingState = MutableStateFlow<LoadState>(LoadState.Idle)
    val loadingState: StateFlow<LoadState> = _loadingState

    private val _categoryState = MutableStateFlow<LoadState>(LoadState.Idle)
    val categoryState: StateFlow<LoadState> = _categoryState

    /**
     * WhileSubscribed(5_000) keeps the upstream alive for 5 s after the last collector leaves, so
     * a brief resubscription does not restart it.
     */
    val categories = repository.categories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val favoriteUrls = repository.favoriteUrls
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptySet())

    val countries: StateFlow<List<RadioCountryEntity>> =
        (if (database != null) database.radioDao.observeCountries() else flowOf(emptyList()))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _selectedCountry = MutableStateFlow<RadioCountryEntity?>(null)
    val selectedCountry: StateFlow<RadioCountryEntity?> = _selectedCountry

    /**
     * flatMapLatest drops the previous country's station flow as soon as the selection changes.
     * The initial null selection is also passed to stationsByCountry.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val countryStations = selectedCountry
        .flatMapLatest { country -> repository.stationsByCountry(country) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val radioFavorites =
        (if (database != null) database.radioDao.observeFavorites() else flowOf(emptyList()))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _countryLoadingState = MutableStateFlow(false)
    val countryLoadingState: StateFlow<Boolean> = _countryLoadingState

    private val _favoritesLoadingState = MutableStateFlow(false)
    val favoritesLoadingState: StateFlow<Boolean> = _favoritesLoadingState

    private val _recentLoadingState = MutableStateFlow(false)
    val recentLoadingState: MutableStateFlow<Boolean> = _recentLoadingState

    private val _selectedStationState = MutableStateFlow<Channel?>(null)
    val selectedStationState: StateFlow<Channel?> = _selectedStationState

    /**
     * combine takes at most five flows, so the six inputs are split into two groups. The INITIAL
     * status and empty groups in the inner result are placeholders that the outer combine always
     * overwrites.
     */
    val browseState: StateFlow<BrowseUiState> = combine(
        combine(repository.status, repository.groups) { status, groups -> status to groups },
        combine(
            repository.hiddenGroups,
            repository.favorites,
            repository.recent,
            MutableStateFlow(false),
        ) { hidden, favorites, recent, flag ->
            BrowseUiState(BrowseStatus.INITIAL, emptyList(), hidden, favorites, recent, flag)
        },
    ) { (status, groups), partial -> partial.copy(status = status, groups = groups) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            BrowseUiState(BrowseStatus.INITIAL, emptyList(), emptySet(), emptyList(), emptyList(), false),
        )

    private val _countsByGroup = MutableStateFlow<Map<String, Int>>(emptyMap())
    val countsByGroup: StateFlow<Map<String, Int>> = _countsByGroup

    private val _searchState = MutableStateFlow(ChannelPageState())
    val searchState: MutableStateFlow<ChannelPageState> = _searchState

    // Read and set by the first EPG refresh's start (app.ui.LoginCheckCoroutine), a Java class.
    @JvmField
    var refreshing = false
    // The favourites' refresh under way (refreshFavorites); a flag of its own, as the first EPG refresh skipped
    // itself for good when it found the shared flag set by a refresh still running.
    private var favoritesRefreshing = false
    private var searchGeneration = 0
    private var searchJob: Job? = null
    private var lastUpdateMillis = 0L

    /** The PIN guard and the search generation, as the view model's jobs in other files read them (the extensions below). */
    internal val pinGuard: PinGuard? get() = throttle
    internal val currentSearchGeneration: Int get() = searchGeneration

    /** The radio's database and the countries' last load time, as the jobs in other files read them (the extensions below and in app.ui). */
    internal val radioDatabase: DataHolder2? get() = database
    internal var countriesLoadedAt: Long
        get() = lastUpdateMillis
        set(value) { lastUpdateMillis = value }
    private var lastRefreshMillis = 0L

    var recentItems: List<Channel> = emptyList()
        private set

    var favoriteItems: List<Channel> = emptyList()
        private set

    private var pendingRequests: Map<String, Any> = emptyMap()

    /** The repository and the pending requests' counts, as the jobs in other files read them (the extensions below). */
    internal val playlistRepository: PlaylistRepository get() = repository
    internal val pendingRequestCounts: Map<String, Int> get() = pendingRequests.mapValues { it.value as Int }
    internal suspend fun pageOf(groupKey: String, offset: Int): List<Channel> = loadPage(groupKey, offset)

    /** The favourites collector's body (ViewModelCollector kind 2). */
    internal suspend fun reloadFavoriteItems() {
        favoriteItems = loadPage(" favorites", 0)
    }

    /** The recents collector's body (ViewModelCollector kind 3). */
    internal suspend fun reloadRecentItems() {
        recentItems = loadPage(" recent", 0)
    }

    init {
        if (throttle != null) {
            viewModelScope.launch {
                // Each change of the guard's enabled flag reloads the current group from the first
                // page, so locked groups appear or disappear.
                throttle.enabled.collect { searchStations(_searchState.value.groupKey, null) }
            }
        }
        // Every session state emission retries the pending favourite changes.
        viewModelScope.launch { widState.collect { syncPendingChanges() } }
        viewModelScope.launch { repository.favorites.collect { favoriteItems = loadPage(" favorites", 0) } }
        viewModelScope.launch { repository.recent.collect { recentItems = loadPage(" recent", 0) } }
    }

    private val pagingConfig: GuideRepository = pagingConfig ?: GuideRepository(
        TaggedHolder(0, this.widClient),
        null,
        { deviceAuthApi?.fetchProgramGuide() },
    )

    val pagedStations = this.pagingConfig.flow

    private val _currentStation = MutableStateFlow<Channel?>(null)
    val currentStation: StateFlow<Channel?> = _currentStation

    private val _queue = MutableStateFlow<List<Channel>>(emptyList())
    val queue: StateFlow<List<Channel>> = _queue

    // Recent and favourite entries are mapped to channels; other groups are paged from the repository
    private suspend fun loadPage(groupKey: String, offset: Int): List<Channel> {
        // The recent and favourite keys are a single page, so any offset above 0 returns empty and
        // paging stops there. Other groups load 200 channels per page, and " ungrouped" maps to a
        // null group.
        return when (groupKey) {
            " recent" -> {
                if (offset > 0) {
                    return emptyList()
                }
                filterLocked(
                    repository.recent.first().map {
                        Channel(name = it.name, url = it.url, epgId = null, logo = it.logo, group = null, position = 0)
                    }
                )
            }
            " favorites" -> {
                if (offset > 0) {
                    return emptyList()
                }
                filterLocked(
                    repository.favorites.first().map {
                        Channel(name = it.name, url = it.url, epgId = null, logo = it.logo, group = null, position = 0)
                    }
                )
            }
            " ungrouped" -> repository.loadChannels(null, 200, offset)
            else -> repository.loadChannels(groupKey, 200, offset)
        }
    }

    // Pushes locally queued favourite changes to the server and confirms the ones that succeeded
    private suspend fun syncPendingChanges() {
        for (change in repository.pendingFavoriteChanges()) {
            // Actions other than ADD and REMOVE are skipped. A change is confirmed only when the
            // server call succeeds.
            val result = when (change.action) {
                "ADD" -> widClient.addFavorite(change.channelId)
                "REMOVE" -> widClient.removeFavorite(change.channelId)
                else -> continue
            }
            if (result.isSuccess) {
                if (change.action == "ADD") {
                    repository.confirmAdded(change.channelId)
                } else {
                    repository.confirmRemoved(change.channelId)
                }
            }
        }
    }

    // Drops channels whose group is locked while the guard is active
    suspend fun filterLocked(channels: List<Channel>): List<Channel> {
        val guard = throttle
        // Nothing is filtered while the guard is absent or disabled, or until unlockedUntil has
        // passed. A channel the repository cannot find passes a null group to isCategoryLocked.
        if (guard == null || !guard.enabled.value || guard.clock() < guard.unlockedUntil) {
            return channels
        }
        return channels.filter { channel ->
            !guard.isCategoryLocked(repository.findChannel(channel.url)?.group)
        }
    }

    fun loadNextPage() {
        val state = _searchState.value
        val groupKey = state.groupKey
        // Search results are never paged, so paging needs a blank query, a group and fewer items
        // than total. For example, 200 of 450 loaded gives the next offset 200.
        if (!state.isLoading && state.query.isBlank() && groupKey != null && state.items.size < state.total) {
            // The generation is read but not bumped. A newer search or query makes this page
            // stale, and it is then discarded.
            val generation = searchGeneration
            _searchState.value = state.copy(isLoading = true)
            viewModelScope.launch {
                val page = loadPage(groupKey, state.items.size)
                if (generation != searchGeneration) return@launch
                _searchState.value = state.copy(items = state.items + page, isLoading = false)
            }
        }
    }

    fun refreshCountryList() {
        val db = database ?: return
        viewModelScope.launch { db.syncCountries() }
    }

    /**
     * The home screen's first effect (ClearCoroutine, as HomeScreen launches it once): the account's live catalogue
     * and favourites load, each unless loaded in the last 30 s.
     */
    fun observeDatabase() {
        refreshCountries(false)
        refreshFavorites(false)
    }

    fun refreshCountries(force: Boolean) {
        val lastLoaded: () -> Long = { lastUpdateMillis }
        val onLoaded: () -> Unit = { lastUpdateMillis = SystemClock.elapsedRealtime() }
        val state = _loadingState
        val loaded = state.value is LoadSucceeded
        val elapsed = SystemClock.elapsedRealtime() - lastLoaded()
        // After a success, reloads are skipped for 30 s unless forced. For example, a success at
        // 10_000 ms and a call at 35_000 ms gives 25_000 elapsed, so nothing loads.
        if (force || !loaded || elapsed >= 30_000L) {
            viewModelScope.launch {
                val result = repository.loadCountries()
                // A failed reload does not replace an earlier success, so the old list stays
                // visible.
                if (result is LoadSucceeded || !loaded) {
                    state.value = result
                }
                // The timestamp moves only on success, so a failure can be retried at once.
                if (result is LoadSucceeded) {
                    onLoaded()
                }
            }
        }
    }

    fun refreshFavorites(force: Boolean) {
        val now = SystemClock.elapsedRealtime()
        val last = lastRefreshMillis
        // A zero timestamp means no refresh has completed yet, so the first call always runs.
        if (!force && last != 0L && now - last < 30_000L) {
            return
        }
        viewModelScope.launch {
            favoritesRefreshing = true
            try {
                _categoryState.value = repository.refreshFavorites()
                // The timestamp is not set if refreshFavorites throws, so the next call is not
                // throttled.
                lastRefreshMillis = SystemClock.elapsedRealtime()
            } finally {
                favoritesRefreshing = false
            }
        }
    }

    fun refreshStations() {
        val country = _selectedCountry.value ?: return
        val db = database ?: return
        viewModelScope.launch { db.syncStations(country) }
    }

    fun searchStations(groupKey: String?, position: Int?) {
        searchJob?.cancel()
        // Bumping the generation makes any earlier load or query result stale.
        searchGeneration++
        // The state is reset at once, so the old group's items are not shown. Loading is flagged
        // only when a group is given.
        _searchState.value = ChannelPageState(groupKey = groupKey, query = "", isLoading = groupKey != null)
        if (groupKey == null) {
            return
        }
        // A locked group shows an empty, idle page without querying the repository.
        if (throttle != null && throttle.isCategoryLocked(groupKey)) {
            _searchState.value = ChannelPageState(groupKey = groupKey, isLoading = false)
            return
        }
        val generation = searchGeneration
        viewModelScope.launch {
            val items = loadPage(groupKey, 0)
            if (generation != searchGeneration) return@launch
            _searchState.value = ChannelPageState(
                groupKey = groupKey,
                items = items,
                total = repository.countChannels(groupKey),
                isLoading = false,
            )
            if (position != null) {
                // The position indexes only the first page. An index out of range clears the
                // current station.
                _currentStation.value = items.getOrNull(position)
            }
        }
    }

    fun selectCountry(country: RadioCountryEntity, force: Boolean) {
        _countryLoadingState.value = false
        if (database == null) {
            return
        }
        _selectedCountry.value = country
        if (force) {
            viewModelScope.launch { database.syncStations(country) }
        }
        // The choice is kept for the next start, and a country whose stations the database lacks is seeded.
        viewModelScope.launch { runSourceRefresh(country) }
        if (!force) viewModelScope.launch { loadSourceState(country) }
        // The station is cleared before the async lookup, so the previous country's station is not
        // shown meanwhile.
        _selectedStationState.value = null
        viewModelScope.launch { _selectedStationState.value = database.lastStation(country) }
    }

    fun onQueryChanged(query: String) {
        val current = _searchState.value
        // An unchanged query is a no-op, which avoids restarting an identical search.
        if (query == current.query) {
            return
        }
        searchJob?.cancel()
        // Clearing the query returns to the paged group listing.
        if (query.isBlank()) {
            searchStations(current.groupKey, null)
            return
        }
        _searchState.value = current.copy(query = query, isLoading = true)
        val generation = ++searchGeneration
        searchJob = viewModelScope.launch {
            val results = filterLocked(repository.searchChannels(query))
            if (generation != searchGeneration) return@launch
            // The total equals the result count because search results are not paged.
            _searchState.value = _searchState.value.copy(items = results, total = results.size, isLoading = false)
        }
    }

    override fun onCleared() {
        // An injected session belongs to the caller and is left running.
        if (ownsClient) {
            val client = widClient
            client.pollJob?.cancel()
            client.generation++
            TaskRegistry.setActive("wid", false)
            client.connectJob?.cancel()
            client.connectJob = null
        }
    }

    // The radio screen's states under the names its jobs give them: the favourites shown (selectCountry
    // clears it), the countries loading, the stations loading, the directory's error text, the current
    // station.
    internal val isFavoriteUpdating get() = _countryLoadingState
    internal val isLoadingFlag get() = _favoritesLoadingState
    internal val isStationsLoading get() = _recentLoadingState
    internal val viewStateValue = MutableStateFlow<String?>(null)
    internal val currentlyPlayingEntry2 get() = _selectedStationState

    /** The device's country code, which the radio picks while no country was chosen. */
    internal fun selectedCountry(): String = s_defaultCountry()

    /** Opens the radio: the directory's countries seeded, then the last chosen country or the device's. */
    fun openRadio() {
        val db = database ?: return
        viewModelScope.launch { CountrySelector(this@RadioViewModel, db)() }
    }

    /** The favourite stations shown instead of a country's (`ToggleActions` 5 and 8 set it). */
    internal val showDialog get() = _countryLoadingState

    /** The countries' retry (`ToggleActions` 6 and 9): the radio opened again. */
    fun confirm() = openRadio()

    /** The chosen country's stations reloaded (`ToggleActions` 7 and 10). */
    fun dismiss() = refreshStations()

    /** Adds the station of [row] to the favourites, or removes it when [isFavorite] (FavoriteToggler removes by the entry's code: the station's id). */
    fun toggleFavoriteStation(row: ui.StationItem, isFavorite: Boolean) {
        val db = database ?: return
        val entry = RadioCountryEntity(row.station.stationUuid, row.station.name, 0)
        if (isFavorite) viewModelScope.launch { FavoriteToggler(this@RadioViewModel, db, entry)() } else app.ui.ActionHandler(3, this)(row)
    }

    /** Puts the channel first in the recents of the active source. */
    fun addToRecent(channel: Channel) {
        viewModelScope.launch { repository.recordPlayback(channel.url, channel.name, channel.tvgLogo) }
    }

    /** A live stream of the account's watch session that started (PlaybackLoader) goes first in the recents. */
    fun onPlaybackStarted(playing: app.auth2.Playing) {
        if (!playing.isVod) viewModelScope.launch { repository.recordPlayback(playing.channelRef, playing.displayName, null) }
    }

    /** Adds the channel to the favourites, or removes it when [isFavorite]. */
    fun toggleFavorite(channel: Channel, isFavorite: Boolean) {
        viewModelScope.launch { repository.setFavorite(channel.url, channel.name, channel.tvgLogo, isFavorite) }
    }

    /** The account's watch session, as the home screen starts and stops it. */
    val session: WatchSession get() = widClient

    /** Starts the account's watch session on [channelRef], a title with [isVod] (its jobs' form: WidLoginJob, then StatusPollJob). */
    fun startSession(channelRef: String, displayName: String, isVod: Boolean = false) = widClient.login(channelRef, displayName, isVod)

    /** The refs of the account's favourite channels (those waiting to be removed left out), which [toggleFavoriteRef] changes. */
    private val favoriteRefs by lazy {
        repository.observeFavorites().map { rows -> rows.map { it.channelRef }.toSet() }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    }
    fun favoriteStreamIds(): StateFlow<Set<String>> = favoriteRefs

    /** Adds the account channel [channelRef] to the account's favourites, or removes it when [isFavorite], here and on the backend at once (LoadTask). */
    fun toggleFavoriteRef(isFavorite: Boolean, channelRef: String, name: String, logoUrl: String?) {
        viewModelScope.launch { LoadTask(!isFavorite, this@RadioViewModel, channelRef, name, logoUrl.orEmpty()).run() }
    }

    /**
     * The account favourites' refresh (StationRefresher): the pending changes go to the account first, the time of
     * the last refresh, and the favourites as cached (their titles and images) as catalogue entries.
     */
    internal suspend fun prepare() = syncPendingChanges()
    internal var favoritesUpdatedAt: Long
        get() = lastRefreshMillis
        set(value) { lastRefreshMillis = value }
    internal val favoritesList: StateFlow<CatalogState> = repository.observeFavorites()
        .map { rows -> CatalogState.Ready(rows.map { app.auth2.WidCatalogEntry(it.channelRef, it.displayName, it.logoUrl, "live", null, null, null) }) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CatalogState.Loading)

    /** The account's live catalogue as StationLoader leaves it. */
    private val catalog = MutableStateFlow<CatalogState>(CatalogState.Loading)

    /**
     * The catalogue's load that refreshCountries runs: the tree's StationLoader (the cached entries, then what changed on
     * the account since their revision, saved; ActionHandler's last kind keeps the time), as channels, or its error's text.
     */
    private suspend fun PlaylistRepository.loadCountries(): LoadState {
        StationLoader(this@RadioViewModel, catalog, false, app.ui.ActionHandler(4, this@RadioViewModel))()
        return when (val loaded = catalog.value) {
            is CatalogState.Error -> Failed(loaded.message)
            is CatalogState.Ready -> LoadSucceeded(loaded.entries.map { Channel(name = it.displayName, streamUrl = it.channelRef, epgId = null, logoUrl = it.logoUrl, groupTitle = it.category, number = 0) })
            else -> LoadSucceeded(emptyList())
        }
    }

    /** The favourites' refresh that refreshFavorites runs: the tree's StationRefresher, then the favourites as cached, as channels. */
    private suspend fun PlaylistRepository.refreshFavorites(): LoadState {
        StationRefresher(this@RadioViewModel)()
        return LoadSucceeded(observeFavorites().first().map { Channel(name = it.displayName, streamUrl = it.channelRef, epgId = null, logoUrl = it.logoUrl, groupTitle = null, number = 0) })
    }

    /** Whether the account's catalogue failed to load (the home screen offers a retry). */
    val catalogueFailed: StateFlow<Boolean> = loadingState.map { it is Failed }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The account guide's now and next of the live channel that the session plays, and its programmes from now on (ChannelProgramLoader). */
    val epgWindow = MutableStateFlow<NowNextPair?>(null)
    val epgProgrammes = MutableStateFlow<List<NowNextProgramme>>(emptyList())

    /** The radio's last update as LastUpdateRecorder keeps it: the time that the repository recorded. */
    internal val lastUpdate = MutableStateFlow(0L)

    /** The account guide, as the guide jobs in other files read it (the extensions below). */
    internal val guideRepository: GuideRepository get() = pagingConfig

    /** Whether the radio lists the favourite stations only (selectCountry clears it). */
    val favoritesOnly get() = _countryLoadingState

    /** A load of the account's catalogue or favourites: [Idle] until the first, then [LoadSucceeded] or [Failed]. */
    sealed class LoadState {
        object Idle : LoadState()
    }
}

internal val RadioViewModel.throttle: PinGuard? get() = pinGuard
internal val RadioViewModel.searchGeneration: Int get() = currentSearchGeneration

/** The view model under the name that the radio's jobs (ApplyPageResultJob and the collectors) give it. */
typealias MainViewModel = RadioViewModel
internal val RadioViewModel.database: DataHolder2? get() = radioDatabase
internal val RadioViewModel.repository: PlaylistRepository get() = playlistRepository
internal val RadioViewModel.pendingRequests: Map<String, Int> get() = pendingRequestCounts
/** A page as ApplyPageResultJob asks for it: a null key is the ungrouped channels, as loadPage reads " ungrouped". */
internal suspend fun RadioViewModel.loadPage(groupKey: String?, offset: Int): List<Channel> = pageOf(groupKey ?: " ungrouped", offset)

/** The Java singleton under its class name, as the view model hands it on. */
internal val NullDeviceAuthApi: DeviceAuthApi get() = app.auth2.NullDeviceAuthApi.INSTANCE
