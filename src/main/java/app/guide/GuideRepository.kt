package app.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Channel
import app.epg.EpgGridFactory
import app.epg.EpgGridProgramme
import app.epg.EpgGridRow
import app.playlist2.EpgGridWindow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import parental.PinGuard

/**
 * The XMLTV guide grid's view model (GuideScreen's `GuideRepository(repository, pm)`): the
 * channels of the chosen category (filterChannelsForGroup), one day from [windowStart], and each
 * channel's row of programmes from the guide in the database (collectLoadingState, EpgGridFactory),
 * keyed by the channel's URL.
 */
class GuideRepository(
    val playlistRepository: ChannelRepository,
    val categoryGuard: PinGuard?,
) : ViewModel() {
    val state: StateFlow<EpgGridUiState> = combine(
        playlistRepository.config,
        playlistRepository.categories,
        playlistRepository.favorites,
        playlistRepository.recentlyWatched,
    ) { config, groups, favorites, recents ->
        EpgGridUiState(config, groups, groups.sumOf { it.count }, favorites, recents)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, EpgGridUiState(playlistRepository.config.value, emptyList(), 0, emptyList(), emptyList()))

    /** [state] under the name that filterChannelsForGroup reads. */
    val uiState: StateFlow<EpgGridUiState> get() = state
    val windowStart = MutableStateFlow(EpgGridFactory.alignToHalfHour(System.currentTimeMillis()))
    val channels = MutableStateFlow<List<Channel>>(emptyList())
    val rows = MutableStateFlow<Map<String, EpgGridRow>>(emptyMap())
    val isLoading = MutableStateFlow(false)

    /** The window's programmes by guide id, as collectLoadingState reads them. */
    val categoryGroups = MutableStateFlow<Map<String, List<EpgGridProgramme>>>(emptyMap())

    /** Loads the category's channels (a locked group's left out) and their rows. */
    suspend fun loadCategory(key: String) {
        filterChannelsForGroup(key)
        reload()
    }

    /** The group of the channel with this URL, or null when no channel has it. */
    suspend fun categoryOf(channelUrl: String): String? =
        playlistRepository.channels.first().firstOrNull { it.url == channelUrl }?.groupTitle

    fun previousDay() = advanceWindowByDays(-1)

    fun nextDay() = advanceWindowByDays(1)

    /** Back to the half hour of now; nothing is read again when the window already starts there. */
    fun today() {
        val aligned = EpgGridFactory.alignToHalfHour(System.currentTimeMillis())
        if (aligned != windowStart.value) {
            windowStart.value = aligned
            viewModelScope.launch { reload() }
        }
    }

    /** Reads the guide again from its address, then the rows. */
    fun refresh() {
        viewModelScope.launch { refreshAfterDelay() }
    }

    private fun advanceWindowByDays(days: Int) {
        windowStart.value += days * 86_400_000L
        viewModelScope.launch { reload() }
    }

    suspend fun reload() {
        val start = windowStart.value
        val end = start + 86_400_000L
        collectLoadingState(EpgGridWindow(start, end))
        val byChannel = categoryGroups.value
        rows.value = channels.value.associate { channel ->
            channel.url to EpgGridFactory.buildRow(channel.tvgId.orEmpty(), byChannel[channel.tvgId].orEmpty(), start, end)
        }
    }
}
