package app.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Channel
import app.epg.EpgGridFactory
import app.epg.EpgGridProgramme
import app.epg.EpgGridRow
import app.playlist2.EpgLoader
import app.playlist2.PlaylistRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import parental.PinGuard

/**
 * The XMLTV guide grid's view model: the channels of the chosen category (" grid_all": all of the
 * source in use; else a group title), one day from [windowStart], and each channel's row of
 * programmes from the guide in the database (EpgGridFactory), keyed by the channel's URL.
 */
class ChannelRepository(
    val playlistRepository: PlaylistRepository,
    val categoryGuard: PinGuard?,
) : ViewModel() {
    val uiState: StateFlow<EpgGridUiState> = combine(
        playlistRepository.config,
        playlistRepository.categories,
        playlistRepository.favorites,
        playlistRepository.recentlyWatched,
    ) { config, groups, favorites, recents ->
        EpgGridUiState(config, groups, groups.sumOf { it.count }, favorites, recents)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, EpgGridUiState(playlistRepository.config.value, emptyList(), 0, emptyList(), emptyList()))
    val windowStart = MutableStateFlow(EpgGridFactory.alignToHalfHour(System.currentTimeMillis()))
    val channels = MutableStateFlow<List<Channel>>(emptyList())
    val rows = MutableStateFlow<Map<String, EpgGridRow>>(emptyMap())
    val isLoading = MutableStateFlow(false)
    private var category: String? = null

    /** Loads the category's channels (those of a locked group left out) and their rows. */
    suspend fun loadCategory(key: String) {
        category = key
        val guard = categoryGuard
        val all = playlistRepository.channels.first()
        channels.value = all.filter { (key == " grid_all" || it.groupTitle == key) && (guard == null || !guard.isCategoryLocked(it.groupTitle)) }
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
        viewModelScope.launch {
            isLoading.value = true
            EpgLoader(playlistRepository).load()
            reload()
        }
    }

    private fun advanceWindowByDays(days: Int) {
        windowStart.value += days * 86_400_000L
        viewModelScope.launch { reload() }
    }

    suspend fun reload() {
        isLoading.value = true
        try {
            val start = windowStart.value
            val end = start + 86_400_000L
            val byChannel = playlistRepository.epgDao.queryProgrammes(start, end).groupBy { it.channelId }
            rows.value = channels.value.associate { channel ->
                val programmes = byChannel[channel.tvgId].orEmpty()
                    .map { EpgGridProgramme(it.channelId, it.title, it.description, it.startAtEpochMs, it.stopAtEpochMs) }
                channel.url to EpgGridFactory.buildRow(channel.tvgId.orEmpty(), programmes, start, end)
            }
        } finally {
            isLoading.value = false
        }
    }
}
