package eu.talmevio.iptv

import agent.task.AgentHolder
import agent.task.AgentManager
import agent.task.TaskRepository
import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.work.Configuration
import app.holder.TaggedHolder
import app.auth2.AppDataStore
import app.auth2.AuthRepository
import app.auth2.StreamApiClient
import app.auth2.WatchSession
import app.data.PlaylistSync
import app.data.ServiceHolder
import app.iptv.XtreamClient
import app.data.DownloadDao
import app.download.DownloadManager
import app.media2.UrlSource
import app.monitor.AccountProvisioner
import app.live.LiveStream
import app.recording.RecordingHolder
import app.recording.RecordingLimits
import app.recording.RecordingManager
import app.recording.RecordingPrefs
import app.recording.RecordingScheduler
import kotlinx.coroutines.flow.MutableStateFlow
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.media2.DataHolder2
import app.epg.GuideRepository
import app.lifecycle.ActivityLifecycleLogger
import app.lifecycle.AppProviderLambda
import app.lifecycle.MemoryLogCallbacks
import app.playlist2.PlaylistRepository
import app.update.UpdateManager
import app.update.UpdateNotifier
import app.watch.WatchRepository
import eu.talmevio.iptv.data.local.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import parental.PinGuard
import parental.PinStorage
import radio.api.RadioBrowserClient

/**
 * The application: the service locator that the screens, view models and workers read. Each part
 * of the program adds its members here as it joins the build.
 */
/**
 * Also the app's coroutine scope: work that a screen starts and that outlives it, such as a
 * playlist import begun from the playlists route (NavGraphRouteBuilder hands it to PlaylistViewModel).
 */
class TalmevioApplication : Application(), Configuration.Provider,
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {
    /** The app's one database, opened on first use in the app's database folder. */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.NAME).build()
    }

    val downloadDao: DownloadDao get() = database.downloadDao()

    /** Favourite movies and series, and how far each movie or episode was watched, per scope. */
    val watch by lazy { WatchRepository(database.titleFavoriteDao(), database.watchProgressDao(), CoroutineScope(SupervisorJob() + Dispatchers.Default)) }

    val downloadManager by lazy {
        DownloadManager(this, downloadDao, app.holder.TaggedHolder(this),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)).also { startSubtitlePrefetch(it) }
    }

    /** The online subtitles of catalogue downloads, fetched as each one finishes (the tree's SubtitleFetcher), from the download manager's start. */
    private fun startSubtitlePrefetch(manager: DownloadManager) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val fetcher = app.subtitle.SubtitleFetcher(
            app.subtitle.SubtitleDownloader(app.subtitle.SubtitleCache(File(cacheDir, "subtitles/online")), authRepository.api, deviceAuthStore),
            { playlistSettings.store.value.preferredSubtitleLanguage }, { playlistSettings.store.value.secondarySubtitleLanguage })
        val each = manager.downloads.transform { rows -> rows.forEach { emit(it) } }
        scope.launch { app.subtitle.CollectFlowCoroutine(each, fetcher, scope).collect() }
    }

    /** Downloads for offline play: enqueue, pause, resume, retry, cancel; run by DownloadWorker. */
    fun downloadManager(): DownloadManager = downloadManager

    /** The links the download worker reads from: a row's direct URL, else the backend's through the account's download session (the merged ElementWrapper's slots: client, store, session id). */
    val downloadUrls: UrlSource by lazy { UrlSource(app.data.ElementWrapper().apply { primary = authRepository.api; secondary = deviceAuthStore }) }

    private val recordingPrefs by lazy { RecordingPrefs(this) }

    /** The recording settings: storage volume and the cap of all recordings together. */
    fun prefs(): RecordingPrefs = recordingPrefs

    /** The same settings, under the name the record buttons read (the recording notice's `notice` flag). */
    fun settings(): RecordingPrefs = recordingPrefs

    /** The same, under the name the recording notice's accept reads (app.ui.NoticeLambda). */
    fun preferences(): RecordingPrefs = recordingPrefs

    /** The player's side of recording: its data source hands what it reads to the recorder. */
    val recordingHolder = RecordingHolder()

    /** The channel the player is tuned to, for the scheduled recordings. */
    val liveStream = MutableStateFlow<LiveStream?>(null)

    private val recordingManager by lazy {
        RecordingManager(
            database.recordingDao(), CoroutineScope(SupervisorJob() + Dispatchers.IO), recordingHolder,
            // The tree's provider lambda: kind 0 the chosen volume's folder (else the largest removable one with
            // 2 GiB free, else internal storage), kind 1 the limits with the stored cap.
            dir = { AppProviderLambda(0, this)() as File },
            cats = { AppProviderLambda(1, this)() as RecordingLimits },
            log = { DiagLog.log(LogLevel.APP, it) },
        )
    }

    /** Records the playing channel into .ts parts and keeps the recordings table. */
    fun recordingManager(): RecordingManager = recordingManager

    private val recordingScheduler by lazy {
        RecordingScheduler(database.scheduledRecordingsDao(), recordingManager, liveStream,
            CoroutineScope(SupervisorJob() + Dispatchers.IO), app.alarm.RecordingAlarms(this))
    }

    /** Recordings planned from the guide. */
    fun recordingScheduler(): RecordingScheduler = recordingScheduler

    private val pinGuard by lazy { PinGuard(PinStorage(this)) }

    fun pinGuard(): PinGuard = pinGuard

    /** The PIN guard, under the name the routes hand their screens (ComposableRoute). */
    fun hostContext(): PinGuard = pinGuard

    /** The PIN guard, under the name the browse route hands the home screen (SectionScreenLambda). */
    fun errorReporter(): PinGuard = pinGuard

    /** The PIN guard, under the name the guide route hands its screen (NavGraphRouteBuilder). */
    fun tvSettings(): PinGuard = pinGuard

    private val deviceAuthStore by lazy { AppDataStore(this) }
    private val authRepository by lazy { AuthRepository(StreamApiClient(), deviceAuthStore) }

    /** The stored sign-in with the app's backend (credentials, pending activation). */
    fun deviceAuthStore(): AppDataStore = deviceAuthStore

    /** The app's backend address for signing in: a setting (preferences `backend`, key `base_url`); the tree names none. */
    fun backendBaseUrl(): String? = getSharedPreferences("backend", MODE_PRIVATE).getString("base_url", null)

    /** Account requests with the stored credentials, refreshed once on 401. */
    fun authRepository(): AuthRepository = authRepository

    /** The account-bound watch session: start, heartbeat, playback refresh, stop. */
    val widSessionController by lazy {
        WatchSession(authRepository.api, deviceAuthStore, CoroutineScope(SupervisorJob() + Dispatchers.Default))
    }

    /** The radio directory's address: a setting (preferences `radio`, key `base_url`), read when the catalogue is first used. */
    fun radioBaseUrl(): String =
        getSharedPreferences("radio", MODE_PRIVATE).getString("base_url", null) ?: RadioBrowserClient.DEFAULT_BASE_URL

    /** Radio countries and stations from the directory, kept in [database], and the favourite stations. */
    val radioCatalogRepository by lazy { DataHolder2(database.radioDao(), RadioBrowserClient(radioBaseUrl())) }

    /** The account's programme guide from the backend, with its device copy in the cache folder. */
    val talmevioGuide by lazy {
        GuideRepository(TaggedHolder(0, widSessionController), DataHolder2(File(cacheDir, "guide"), 0), {
            deviceAuthStore.loadCredentials()?.baseUrl
        }) { DiagLog.log(LogLevel.APP, it) }
    }

    /** The settings of the playlist in use (name, URL, Xtream account, guide URLs, last import). */
    val playlistSettings by lazy { ServiceHolder(this) }

    private val repository by lazy {
        val xtream = XtreamClient()
        val db = database
        PlaylistRepository(
            db.channelDao(), db.playlistSourceDao(), db.favoriteDao(), db.recentDao(), db.vodDao(), db.seriesDao(),
            db.episodeDao(), db.programmeDao(), playlistSettings, deviceAuthStore, db.widCatalogDao(), db.widFavoriteDao(),
            db.titleFavoriteDao(), PlaylistSync(xtream, playlistSettings, db.vodDao(), db.seriesDao()),
        ).also { repo ->
            // The import's loader (the repository's cache) opens content: and file: URIs through the resolver.
            repo.cache.primary = { uri: String -> contentResolver.openInputStream(Uri.parse(uri)) }
        }
    }

    /** Playlist sources and their channels: add, import, refresh, activate, delete. */
    fun repository(): PlaylistRepository = repository

    /** The same repository, under the name the catalogue view model reads. */
    val playlistRepository: PlaylistRepository get() = repository

    /** The settings: the repository's settings store (`store`) and their flow (`config`). */
    fun settingsRepository(): PlaylistRepository = repository

    /** Sets up the signed-in account's own playlist and guide once (the root content's start and banner). */
    val defaultAccountProvisioner by lazy { AccountProvisioner(this, CoroutineScope(SupervisorJob() + Dispatchers.Default)) }

    /** The self-update: manifest check, package download, verification. */
    val updateManager by lazy { UpdateManager(this) }

    private val eventHub = app.lifecycle.EventHub()

    /** The events that the started activity collects (ActivityInitJob). */
    fun eventHub(): app.lifecycle.EventHub = eventHub

    /** The background tasks: their store, notifications and scheduling. */
    lateinit var agentHolder: AgentHolder

    /** The same holder, under the name the update screen reads. */
    val container: AgentHolder get() = agentHolder

    /** WorkManager starts on first use with this configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        registerComponentCallbacks(MemoryLogCallbacks(this))
        val notifier = UpdateNotifier(this)
        agentHolder = AgentHolder(this, TaskRepository(database.agentTaskDao()), notifier, repository, updateManager)
        agentHolder.agent = AgentManager(this, agentHolder.store, notifier)
        agentHolder.store.scheduler = { type -> agentHolder.agent.registerAgent(type) }
        agentHolder.agent.scheduleMaintenance()
    }
}
