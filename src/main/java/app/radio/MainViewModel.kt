package app.radio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Channel
import app.playlist2.CurrentAndNextLoader
import app.playlist2.NowNextPair
import app.playlist2.PlaylistRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import parental.PinGuard

/**
 * Live TV browsing on the active playlist: its groups with their counts, favourites and recents
 * ([browseState]), the page of one group or of a search ([searchState]) and the now/next of a
 * channel. The live browsing role of the merged [RadioViewModel] (the rest of it is radio and the
 * account's session), under the name its pieces in this package use.
 */
class MainViewModel(
    val repository: PlaylistRepository,
    internal val throttle: PinGuard? = null,
) : ViewModel() {

    sealed class LoadState

    // Favourite and recent rows carry no group; they become channels that only the URL ties to the
    // playlist.
    private fun entry(name: String, url: String, logo: String?) =
        Channel(0L, name, url, null, logo, null, 0, 0L, 0, 0, "")

    val browseState: StateFlow<BrowseUiState> = combine(
        repository.config,
        repository.categories,
        repository.favorites,
        repository.recentlyWatched,
    ) { config, groups, favorites, recent ->
        BrowseUiState(
            config, groups, favorites.map { it.url }.toSet(),
            favorites.map { entry(it.name, it.url, it.tvgLogo) }, recent.map { entry(it.name, it.url, it.tvgLogo) }, false,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BrowseUiState(repository.config.value, emptyList(), emptySet(), emptyList(), emptyList(), false),
    )

    val searchState = MutableStateFlow(ChannelPageState())

    var searchGeneration = 0
        private set
    private var searchJob: Job? = null

    private val _nowNext = MutableStateFlow<NowNextPair?>(null)
    val nowNext: StateFlow<NowNextPair?> = _nowNext

    // Recent and favourite entries are mapped to channels; other groups are paged from the repository
    suspend fun loadPage(groupKey: String?, offset: Int): List<Channel> {
        // The recent and favourite keys are a single page, so any offset above 0 returns empty and
        // paging stops there. Other groups load 200 channels per page, and " ungrouped" (or no key)
        // maps to a null group.
        return when (groupKey) {
            " recent" -> {
                if (offset > 0) {
                    return emptyList()
                }
                filterLocked(repository.recentlyWatched.first().map { entry(it.name, it.url, it.tvgLogo) })
            }
            " favorites" -> {
                if (offset > 0) {
                    return emptyList()
                }
                filterLocked(repository.favorites.first().map { entry(it.name, it.url, it.tvgLogo) })
            }
            " ungrouped" -> repository.loadChannelPage(null, 200, offset)
            else -> repository.loadChannelPage(groupKey, 200, offset)
        }
    }

    // Drops channels whose group is locked while the guard is active
    suspend fun filterLocked(channels: List<Channel>): List<Channel> {
        val guard = throttle ?: return channels
        // A favourite or recent has no group of its own: the playlist's channel with its URL tells
        // it, and one the repository cannot find passes a null group to isCategoryLocked.
        return channels.filter { channel ->
            !guard.isCategoryLocked(channel.groupTitle ?: repository.findChannel(channel.url)?.groupTitle)
        }
    }

    // The number of channels of a group key, from the group counts (favourites and recents: their lists)
    private fun countChannels(groupKey: String): Int {
        val state = browseState.value
        return when (groupKey) {
            " favorites" -> state.favorites.size
            " recent" -> state.recentlyWatched.size
            " ungrouped" -> state.groupCounts.firstOrNull { it.name == null }?.count ?: 0
            else -> state.groupCounts.firstOrNull { it.name == groupKey }?.count ?: 0
        }
    }

    fun loadNextPage() {
        val state = searchState.value
        val groupKey = state.groupKey
        // Search results are never paged, so paging needs a blank query, a group and fewer items
        // than total. For example, 200 of 450 loaded gives the next offset 200.
        if (!state.loading && state.query.isBlank() && groupKey != null && state.items.size < state.total) {
            // The generation is read but not bumped. A newer search or query makes this page
            // stale, and it is then discarded.
            val generation = searchGeneration
            searchState.value = state.copy(loading = true)
            viewModelScope.launch(block = applyPageResultJob(this, state, generation))
        }
    }

    fun searchStations(groupKey: String?) {
        searchJob?.cancel()
        // The state is reset at once, so the old group's items are not shown. Loading is flagged
        // only when a group is given.
        searchState.value = ChannelPageState(groupKey = groupKey, query = "", loading = groupKey != null)
        if (groupKey == null) {
            return
        }
        // A locked group shows an empty, idle page without querying the repository.
        if (throttle != null && throttle.isCategoryLocked(groupKey)) {
            searchState.value = ChannelPageState(groupKey = groupKey, loading = false)
            return
        }
        // Bumping the generation makes any earlier load or query result stale.
        val generation = ++searchGeneration
        viewModelScope.launch {
            val items = loadPage(groupKey, 0)
            if (generation != searchGeneration) return@launch
            searchState.value = ChannelPageState(
                groupKey = groupKey,
                items = items,
                total = maxOf(countChannels(groupKey), items.size),
                loading = false,
            )
        }
    }

    fun onQueryChanged(query: String) {
        val current = searchState.value
        // An unchanged query is a no-op, which avoids restarting an identical search.
        if (query == current.query) {
            return
        }
        searchJob?.cancel()
        // Clearing the query returns to the paged group listing.
        if (query.isBlank()) {
            searchStations(current.groupKey)
            return
        }
        searchState.value = current.copy(query = query, loading = true)
        val generation = ++searchGeneration
        // The total equals the result count because search results are not paged.
        searchJob = viewModelScope.launch { refreshFilteredList(query, generation) }
    }

    /** Puts the channel first in the recents of the active source. */
    fun addToRecent(channel: Channel) {
        viewModelScope.launch { repository.recordPlayback(channel.url, channel.name, channel.tvgLogo) }
    }

    /** Adds the channel to the favourites, or removes it when [isFavorite]. */
    fun toggleFavorite(channel: Channel, isFavorite: Boolean) {
        viewModelScope.launch { repository.setFavorite(channel.url, channel.name, channel.tvgLogo, isFavorite) }
    }

    /**
     * Zapping: the channel [direction] steps from [current] in the listed page (forward for 0 or
     * more), going round past either end and over channels of locked groups; null when no other
     * channel can be had. A current channel that is not listed starts the walk at the first or the
     * last channel.
     */
    fun zap(current: Channel?, direction: Int): Channel? {
        val items = searchState.value.items
        val size = items.size
        val start = items.indexOfFirst { it.url == current?.url }
        val step = if (direction >= 0) 1 else -1
        var index = start
        // Walk around the list once, skipping the start entry and locked entries
        for (i in 0 until size) {
            index = if (index < 0) {
                if (step > 0) 0 else size - 1
            } else {
                ((index + step) % size + size) % size
            }
            if (index != start && throttle?.isCategoryLocked(items[index].groupTitle) != true) {
                return items[index]
            }
        }
        return null
    }

    /** Reads the guide's now/next of the channel (by its tvg-id) into [nowNext]. */
    fun loadNowNext(channel: Channel?) {
        _nowNext.value = null
        val id = channel?.tvgId ?: return
        viewModelScope.launch { _nowNext.value = CurrentAndNextLoader(repository, id).load() }
    }
}
