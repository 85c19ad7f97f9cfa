package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import app.auth2.WatchSession
import app.data.PlaylistConfig
import app.epg.GuideRepository
import app.playlist2.PlaylistRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class HomeViewModel(
    val settings: PlaylistRepository,
    private val preferences: DeviceAuthApi,
    private val provider: GuideRepository? = null,
) : ViewModel() {

    private val searchService: WatchSession = WatchSession(StreamApiClient(), preferences, viewModelScope)

    private val providerState = provider?.uiState
    /**
     * Shared while collected, kept for 5000 ms after the last collector leaves, and holds
     * PlaylistConfig.DEFAULT until the stream emits.
     */
    private val names: StateFlow<PlaylistConfig> = settings.settingsStream.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = PlaylistConfig.DEFAULT,
    )

    private val pendingTextFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    val pendingTextView: StateFlow<String?> = pendingTextFlow

    /**
     * Initializers run in declaration order, so the flows declared below this block are not yet
     * assigned when this launch is issued.
     */
    init {
        viewModelScope.launch(block = HomeInitCoroutine(this))
    }

    private val selectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val selectedView: StateFlow<Boolean> = selectedFlow
    private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val loadingView: StateFlow<Boolean> = loadingFlow
    private val errorFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    val errorView: StateFlow<String?> = errorFlow

    // Local entry names followed by the provider's categories; a failing source counts as empty.
    suspend fun fetchNames(): List<String> {
        val empty = emptyList<String>()
        val textNames = runCatching { settings.entriesStream.first().mapNotNull { row -> row.optionalName } }
            .getOrDefault(empty)
        // With no guide repository, only the local entry names are returned.
        val guide = provider ?: return textNames + empty
        // A failed result and a thrown exception both yield no categories, and channels without a
        // category are skipped.
        val apiNames = runCatching { guide.fetchChannels().getOrNull()?.mapNotNull { dto -> dto.category } }
            .getOrNull()
            .orEmpty()
        return textNames + apiNames
    }

    fun applyMode(mode: String) {
        viewModelScope.launch(block = ApplyModeCoroutine(this, mode))
    }

    fun applySearch(s: String?) {
        viewModelScope.launch(block = ApplySearchCoroutine(this, s))
    }
}
