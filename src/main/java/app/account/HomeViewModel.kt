package app.account

import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import app.auth2.WatchSession
import app.data.PlaylistConfig
import app.data.ChannelQueries as PrefKeys
import app.epg.GuideRepository
import app.playlist2.PlaylistRepository
import app.playlist2.ProbeResult
import app.playlist2.UrlCheckContinuation
import app.playlist2.settingsStream
import app.subtitle.SubtitleStyleSettings
import app.actions.ActionRunner
import app.ui.AccountSummary
import app.ui.ConnectionStatus
import app.ui.appearance.ThemeOption
import app.ui.common.AppLanguage
import app.ui.serverUrl
import app.util.displayUrl
import java.net.HttpURLConnection
import java.net.URL
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    val settings: PlaylistRepository,
    private val preferences: DeviceAuthApi,
    private val provider: GuideRepository? = null,
) : ViewModel() {

    private val searchService: WatchSession = WatchSession(StreamApiClient(), preferences, viewModelScope)

    private val providerState = provider?.uiState
    val guideState get() = providerState
    /**
     * Shared while collected, kept for 5000 ms after the last collector leaves, and holds
     * PlaylistConfig.DEFAULT until the stream emits.
     */
    private val names: StateFlow<PlaylistConfig> = settings.settingsStream.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = PlaylistConfig.DEFAULT,
    )
    val sourceState get() = names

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
    internal val errorFlow: MutableStateFlow<AccountSummary?> = MutableStateFlow(null)

    val accountState: StateFlow<AccountSummary?> = errorFlow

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

    // Members the settings screen calls (ResponsiveContent, the guide status, the storage and
    // display sections), written from those calls.

    /** The guide repository whose status the guide section shows, if the account has one. */
    val guideRepository: GuideRepository? get() = provider

    val isLoading: StateFlow<Boolean> get() = selectedView

    /** The private members above that the settings' jobs in other files read (the extensions in HomeViewModelNames). */
    internal val deviceAuth: DeviceAuthApi get() = preferences
    internal val watchSession: WatchSession get() = searchService
    internal val pendingText: MutableStateFlow<String?> get() = pendingTextFlow
    internal val selected: MutableStateFlow<Boolean> get() = selectedFlow
    internal val loading: MutableStateFlow<Boolean> get() = loadingFlow

    /** Bytes the player's media cache holds on disk, read when the view model starts. */
    val storageState: StateFlow<Long> = MutableStateFlow(
        File(settings.store.context.cacheDir, "media-cache").walkBottomUp().filter { it.isFile }.sumOf { it.length() },
    )

    /** Fetches the account guide's status into [guideState]. */
    suspend fun loadGuideStatus() {
        provider?.let { PrefetchCoroutine(it)() }
    }

    fun refreshGuide() = ViewModelLaunchAction(this, 3)()

    /**
     * Checks [url] as the setup form does (the first http(s) address must answer with an XMLTV
     * document) and stores it as the guide URL when it does, then reads that guide into the
     * database (as FetchSourceStreamsJob reads the guide it stores, a failed read ignored: its
     * error is in the guide's refresh state); [onResult] gets the outcome.
     */
    fun applyGuideUrl(url: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val ok = withContext(Dispatchers.IO) { UrlCheckContinuation(settings, url).run() } == ProbeResult.OK
            if (ok) {
                ApplyUrlAction(this@HomeViewModel, url).run()
                runCatching { settings.refreshEpgCache() }
            }
            onResult(ok)
        }
    }

    /** The subtitle style (null for none stored: the player keeps the file's own styling). */
    fun setSubtitleStyle(style: SubtitleStyleSettings?) {
        viewModelScope.launch(block = LoadKeyCoroutine(this, style))
    }

    /** The subtitle style back to its defaults. */
    fun reset() = setSubtitleStyle(null)

    // The settings pane's members (app.ui.SettingsContent reads this view model as its SettingsViewModel): each stores
    // where the settings store it (the settings' DataStore, the language's preferences), written from the pane's calls.

    private val statusFlow = MutableStateFlow(ConnectionStatus(null, null))

    /** The source's server as last checked ([refreshStatus]). */
    val status: StateFlow<ConnectionStatus> = statusFlow

    private val switchingFlow = MutableStateFlow(false)

    /** True while the server choice is being stored. */
    val switchingServer: StateFlow<Boolean> = switchingFlow

    /** Checks whether the source's server answers (with any HTTP status, within ten seconds). */
    suspend fun refreshStatus() {
        val url = settings.store.read().serverUrl
        val reachable = withContext(Dispatchers.IO) {
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                try { connection.responseCode > 0 } finally { connection.disconnect() }
            }.getOrDefault(false)
        }
        statusFlow.value = ConnectionStatus(System.currentTimeMillis(), reachable)
    }

    /** Plays from the source's own server as the playback base (the fallback), or from the stream addresses again. */
    fun useFallbackServer(enabled: Boolean) {
        viewModelScope.launch {
            switchingFlow.value = true
            val url = if (enabled) settings.store.read().serverUrl else null
            settings.store.dataStore.edit { if (url == null) it.remove(PrefKeys.PLAYBACK_BASE_URL_OVERRIDE) else it[PrefKeys.PLAYBACK_BASE_URL_OVERRIDE] = url }
            switchingFlow.value = false
        }
    }

    fun setAutoRefresh(enabled: Boolean) {
        viewModelScope.launch { ToggleFlagCoroutine(this@HomeViewModel, enabled).run() }
    }

    fun setAspectRatio(key: String) {
        viewModelScope.launch { settings.store.dataStore.edit { it[PrefKeys.DEFAULT_DISPLAY_MODE] = key } }
    }

    /**
     * Stores [text] (or [savedUrl] while the text is its display form) as the guide URL once it answers with an XMLTV
     * document and reads the guide from it ([applyGuideUrl]); false when it is no web address.
     */
    fun saveGuideUrl(savedUrl: String?, text: String): Boolean {
        val url = if (savedUrl != null && text == displayUrl(savedUrl)) savedUrl else text.trim()
        if (!url.startsWith("http://") && !url.startsWith("https://")) return false
        loadingFlow.value = true
        applyGuideUrl(url) { loadingFlow.value = false }
        return true
    }

    fun clearGuideUrl() {
        viewModelScope.launch { settings.store.setEpgUrl(null) }
    }

    /** Reads the guide again from its address, the loading flag set meanwhile. */
    fun reloadGuide() {
        viewModelScope.launch {
            loadingFlow.value = true
            runCatching { settings.refreshEpg() }
            loadingFlow.value = false
        }
    }

    /** The player's media cache size (0: no cache), which CacheSizeUpdater hands the player. */
    fun setCacheSize(bytes: Long) {
        viewModelScope.launch { settings.store.setCacheSize(bytes) }
    }

    /** The appearance: the text size that the theme scales by. */
    fun setTheme(theme: ThemeOption) = applyMode(theme.name)

    /** Stores the app's language through the tree's language apply (ActionRunner kind 2), applied at the next start. */
    fun setLanguage(language: AppLanguage) {
        ActionRunner(settings.store.context, {}, mutableStateOf<String?>(language.tag))()
    }
}
