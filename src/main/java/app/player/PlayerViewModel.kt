package app.player

import util.ListUtil
import android.app.Application
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.media2.MultiTypeHolder
import app.recording.ActiveRecording
import app.recording.RecordingManager
import app.recording.StreamInfo
import app.stream.ContentType
import app.stream.LoadResult
import app.stream.Option
import app.stream.PlaybackErrorMapper
import app.stream.PlaybackFormat
import app.stream.SubtitleTracks
import app.stream.TextTrack
import app.stream.getErrorMessage
import app.subtitle.FailureStep
import app.subtitle.Found as FoundSubtitle
import app.subtitle.LanguageTags
import app.subtitle.Found2
import app.subtitle.OsFile
import app.subtitle.SubtitleCache
import app.subtitle.SubtitleDownloader
import app.subtitle.SubtitleFormat
import app.subtitle.SubtitleSearcher
import app.subtitle.LanguageTable
import app.subtitle.ParseSuccess
import app.subtitle.Sidecar
import app.subtitle.SubtitleContext
import app.subtitle.SubtitleParser
import app.subtitle.SubtitleStyleSettings
import app.ui.PlayerActions
import app.watch.WatchTarget
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The player: one ExoPlayer for live channels and titles on demand, the playback session it is on
 * ([sessionId] counts sessions, so late results of an earlier one are dropped), the options
 * (speed, quality, audio and subtitles) and the recovery from errors.
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application) {
    val player: ExoPlayer = ExoPlayer.Builder(application)
        .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory(application)))
        .build()
    val uiState = MutableStateFlow(PlayerUiState())
    val playbackSpeed = MutableStateFlow(1f)
    /** The highest video height allowed, or null for no cap. */
    val maxQuality = MutableStateFlow<Int?>(null)
    val playbackTimer = PlaybackTimer()
    /** The online subtitle lookup of the session, as the subtitle menu shows it. */
    val subtitleDiscovery = MutableStateFlow<LoadingState>(LoadingState.IDLE)
    /** The subtitle that the backend chose by itself and that is on, or null. */
    val autoSubtitle = MutableStateFlow<AutoSubtitleActive?>(null)
    /**
     * The WebVTT file whose cues show with the stream, or null: the player's surface reads them through the tree's
     * ReadSubtitleFileCoroutine and puts those due (later by the subtitle delay) on the view (SetSubtitleCuesCoroutine).
     */
    val subtitleFile = MutableStateFlow<Found2?>(null)
    /** The subtitle style of the settings; null leaves the stream's own styling. */
    val subtitleStyle = MutableStateFlow<SubtitleStyleSettings?>(null)
    /** [subtitleStyle] under the name that the home screen's SourceLoader sets it by, from the source's config. */
    @JvmField val maybeSnapshot = k5.c0_2(subtitleStyle)
    private val onlineSubtitles by lazy {
        val app = getApplication<TalmevioApplication>()
        SubtitleDownloader(SubtitleCache(File(app.cacheDir, "subtitles/online")), app.authRepository().api, app.deviceAuthStore())
    }
    private val subtitleSearch by lazy {
        val app = getApplication<TalmevioApplication>()
        SubtitleSearcher(app.authRepository().api, app.deviceAuthStore())
    }

    /** Whether the subtitle menu offers the online lookup: an account of the app's backend is signed in (read as a stream opens). */
    private val canSearchOnline = MutableStateFlow(false)

    /** The subtitle language of the settings, or null. */
    val preferredSubtitleLanguage: String?
        get() = getApplication<TalmevioApplication>().playlistSettings.store.value.preferredSubtitleLanguage
    val showToast: (Any?) -> Any = PlayerActions(this, 13)

    // The player's state as the home screen collects it (HomeScreen's controller flows): the
    // overlay's state, the player, the position, the subtitle menu's state and the audio tracks.
    private val overlayFlow by lazy { uiState.map { overlayState(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, overlayState(uiState.value)) }
    private val positionFlow by lazy { uiState.map { position(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, position(uiState.value)) }
    private val subtitleFlow by lazy {
        combine(uiState, subtitleDiscovery, autoSubtitle, canSearchOnline) { ui, _, _, online -> subtitleUiState(ui, preferredSubtitleLanguage, online) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, subtitleUiState(uiState.value, preferredSubtitleLanguage, false))
    }
    private val audioFlow by lazy { uiState.map { it.audioTracks }.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.audioTracks) }
    private val playerFlow by lazy { MutableStateFlow(player) }
    fun surfaceState(): StateFlow<PlayerState> = overlayFlow
    fun player(): StateFlow<ExoPlayer> = playerFlow
    fun status(): StateFlow<PlaybackPosition> = positionFlow
    fun trackInfo(): StateFlow<SubtitleUiState> = subtitleFlow
    fun audioTracks(): StateFlow<List<Option>> = audioFlow
    private fun position(ui: PlayerUiState) = PlaybackPosition(ui.positionMs, ui.durationMs.takeIf { it > 0 }, ui.playWhenReady)

    var sessionId = 0
    /**
     * A zap waiting out [zapDebounceMs] (the tree's `clearPendingAfterDelay` starts it once the window
     * ends, unless another session began). Nothing fills it yet: the home screen debounces its zaps
     * itself (`ZapRequestEffect`, with the same 350 ms).
     */
    var pendingZap: PendingZap? = null
    val zapDebounceMs = 350L
    /** The kind, title, URL and artwork of the playing stream; Java bodies read them as fields (`LoadLiveStreamLambda`). */
    @JvmField var contentKind = ContentType.LIVE
    var contentType: ContentType
        get() = contentKind
        set(value) { contentKind = value }
    @JvmField var title = ""
    @JvmField var currentUrl: String? = null
    /** Whether the source's settings give the media cache a size (the home screen's SyncFlagCoroutine copies it). */
    @JvmField var cacheEnabled = false
    var streamFormat: PlaybackFormat? = null
    /** Fetches a fresh URL for the stream (a stream ticket), or null when the URL stays valid. */
    var urlRefresher: (suspend () -> LoadResult)? = null
    var reconnectCount = 0
    var ticketReopenCount = 0
    /** The URL the viewer may retry after a passing failure of a title, or null. */
    var retryTarget: String? = null

    /** The sidecar subtitle files found beside the playing file. */
    var subtitleTracks: List<Sidecar> = emptyList()

    /** The state, tracks and content type under the names the subtitle jobs and the ticket step read. */
    val uiStateFlow: MutableStateFlow<PlayerUiState> get() = uiState
    var subtitleCues: List<Sidecar>
        get() = subtitleTracks
        set(value) { subtitleTracks = value }

    /** The URL, session and chosen track's session under the names the player's actions read. */
    fun currentStreamUrl(): String = currentUrl.orEmpty()
    val streamUrl: String? get() = currentUrl
    val loadGeneration: Int get() = sessionId
    var appliedGeneration: Int
        get() = viewerSelectedSession
        set(value) { viewerSelectedSession = value }
    var sidecarTrack: Sidecar? = null
    var localizedSubtitleLabel: String? = null
    /** The session in which the viewer picked a subtitle, or -1. */
    var viewerSelectedSession = -1
    var _localSubtitleJob: Job? = null

    @JvmField var artworkUrl: String? = null
    private var subtitleContext: SubtitleContext? = null
    private var startPositionMs = 0L
    private var extraParts: List<String> = emptyList()
    /** The title whose progress this session keeps, or null (live channels, plain items). */
    private var watchTarget: WatchTarget? = null
    private var lastStallPosition = -1L
    private var stallChecks = 0

    /** The recorder, under the names the record button reads (ToggleRecordingAction, ui/RecordingStartToast). */
    val recorder: RecordingManager? get() = getApplication<TalmevioApplication>().recordingManager()
    /** The recording that runs, which the record button stops; null while none does. */
    val recordingSession: RecordingManager? get() = recorder?.takeIf { it.active.value != null }
    /**
     * The player's events, as the home screen collects them into its recording dialog's state
     * (PlaybackStartLambda, EventFlowCollector kind 0): the recording of the playing stream running
     * low on storage.
     */
    val events: Flow<ActiveRecording> get() = getApplication<TalmevioApplication>().recordingManager().active.filterNotNull().filter { it.lowSpace }
    val activeStream: String? get() = currentUrl
    /** A replay of a past programme: the player plays none. */
    val isReplay: Boolean get() = false
    /** The playing channel's group, the category a recording of it is kept under. */
    var channelGroup = ""
    /** What the recorder is told of the playing stream's tracks, as the record button checks them. */
    val playback = Playback()

    inner class Playback {
        val tracks: StreamInfo get() = getApplication<TalmevioApplication>().recordingHolder.streamInfo
    }

    /** The stream's ticket refresher: a present one reopens through [reopenWithTicket]. */
    val ticket: (suspend () -> LoadResult)? get() = urlRefresher

    /*
     * The languages that the home screen's LanguageEffect (MetadataUpdater) hands on from the settings: [R] the device's,
     * [audioLanguage] the subtitle language to choose (the settings' first, else the device's when the table has it; null
     * for "off"), [S] whether it is the device's, [preferredSubtitleLang] the settings' second. Each session prefers them
     * (startPlayback); a sidecar in [audioLanguage] is put on when the stream has no subtitle in it (autoSelectTrack).
     */
    @JvmField var R: String? = null
    @JvmField var S = false
    @JvmField var audioLanguage: String? = null
    @JvmField var preferredSubtitleLang: String? = null

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (player.playerError == null) publishStatus()
        }

        override fun onTracksChanged(tracks: Tracks) {
            // The recorder keeps TS only: it is told of encrypted tracks and of MP4 (fragmented) containers.
            val formats = tracks.groups.flatMap { group -> List(group.length) { group.getTrackFormat(it) } }
            getApplication<TalmevioApplication>().recordingHolder.streamInfo = StreamInfo(formats.any { it.drmInitData != null },
                formats.any { it.containerMimeType in listOf(MimeTypes.VIDEO_MP4, MimeTypes.AUDIO_MP4, MimeTypes.APPLICATION_MP4) })
            val text = SubtitleTracks.collectTextTracks(tracks)
            SubtitleTracks.describeTextTracks(SubtitleTracks.collectTrackInfo(tracks)).forEach { DiagLog.log(LogLevel.SUBTITLE, it) }
            uiState.value = uiState.value.copy(
                audioTracks = audioOptions(tracks),
                textTracks = text,
                subtitleTrack = SubtitleTracks.findSelectedTrack(tracks, text),
            )
        }

        override fun onPlayerError(error: PlaybackException) = handleError(error)

        /** A new stream segment starts a new part of a running recording. */
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            getApplication<TalmevioApplication>().recordingHolder.onBoundary?.invoke("discontinuity $reason")
        }
    }

    init {
        player.addListener(listener)
        viewModelScope.launch { PollingCoroutine.start(this, this@PlayerViewModel) }
        viewModelScope.launch { PeriodicRefreshCoroutine.start(this, this@PlayerViewModel) }
    }

    fun getString(id: Int): String = getApplication<Application>().getString(id)

    /**
     * Starts a new session on [url]. Sidecar subtitles are looked up beside a local file, and one in
     * the preferred subtitle language is chosen when the stream has no subtitle in it.
     * The progress of [watchTarget] is kept when the session pauses, ends or gives way to another.
     * [subtitleMemoryKey], [contentCategory] and [channelKey] are taken for the parts that remember
     * subtitle choices, lock categories and recents; those are not joined to the player yet.
     */
    fun startPlayback(
        url: String,
        kind: ContentType,
        title: String,
        artworkUri: String? = null,
        streamFormat: PlaybackFormat? = null,
        urlRefresher: (suspend () -> LoadResult)? = null,
        subtitleContext: SubtitleContext? = null,
        historyKey: String? = null,
        group: String? = null,
        watchTarget: WatchTarget? = null,
        startPositionMs: Long = 0L,
        subtitleUris: List<String> = emptyList(),
        channelKey: String? = null,
    ) {
        saveWatchProgress()
        val generation = ++sessionId
        this.watchTarget = watchTarget
        this.title = title
        channelGroup = group.orEmpty()
        getApplication<TalmevioApplication>().recordingHolder.streamInfo = StreamInfo()
        this.artworkUrl = artworkUri
        this.streamFormat = streamFormat
        this.urlRefresher = urlRefresher
        this.subtitleContext = subtitleContext
        this.startPositionMs = startPositionMs
        this.extraParts = subtitleUris
        reconnectCount = 0
        retryTarget = null
        subtitleTracks = emptyList()
        sidecarTrack = null
        localizedSubtitleLabel = null
        cancelSubtitleLoad()
        uiState.value = PlayerUiState()
        subtitleFile.value = null
        subtitleDiscovery.value = LoadingState.IDLE
        autoSubtitle.value = null
        playbackSpeed.value = 1f
        player.setPlaybackSpeed(1f)
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredTextLanguages(*listOfNotNull(audioLanguage, preferredSubtitleLang).toTypedArray())
            .setPreferredAudioLanguage(R)
            .build()
        DiagLog.log(LogLevel.PLAYER, "start ${kind.name.lowercase()} session $generation")
        openStream(url, kind, true)
        if (url.startsWith("file:") || url.startsWith("/")) {
            viewModelScope.launch { loadTrackList(generation, this@PlayerViewModel, url) }
        }
        // A sidecar in the preferred subtitle language is put on once the session has settled (autoSelectTrack).
        viewModelScope.launch { autoSelectTrack(this@PlayerViewModel, generation, null) }
    }

    /**
     * A stream of the account's watch session, as the home screen's PlaybackLoader starts it: a title ([channel], its
     * poster and its online subtitles) at [startPosition], a live channel under [liveChannelRef]; [onStarted] runs once
     * it opens. [description] and [episode] (the cast request) are not joined to the player yet.
     */
    fun startPlayback(
        url: String,
        streamType: ContentType,
        title: String,
        streamFormat: PlaybackFormat?,
        onStarted: () -> Unit,
        channel: app.model.ChannelInfo?,
        description: String?,
        episode: app.cast.CastRequest?,
        startPosition: Long,
        liveChannelRef: String?,
    ) {
        startPlayback(
            url, streamType, title, channel?.posterUrl, streamFormat,
            subtitleContext = channel?.let { SubtitleContext(it.id, title, it.year) },
            startPositionMs = startPosition, channelKey = liveChannelRef,
        )
        onStarted()
    }

    /** A watch session that failed to start shows its [message] (PlaybackLoader's name). */
    fun showError(message: String) = reportError(message)

    /** Resolves [item]'s URL, then plays it; [stopCurrent] stops the playing stream meanwhile. */
    fun playItem(item: PlayItem, stopCurrent: Boolean) {
        saveWatchProgress()
        watchTarget = null
        val generation = ++sessionId
        if (stopCurrent) player.stop()
        uiState.value = PlayerUiState()
        subtitleFile.value = null
        viewModelScope.launch {
            handleLoadResult(this@PlayerViewModel, item.loader, generation, item.kind, item.title, item.artworkUri, item.subtitleContext)
        }
    }

    /**
     * Opens [url] in the player. With [replaceExisting] a title starts at the session's start
     * position; otherwise it goes on from where it is (a retry or a refreshed URL). Live streams
     * always start at the live edge.
     */
    fun openStream(url: String, kind: ContentType, replaceExisting: Boolean) {
        val resumeAt = if (replaceExisting) startPositionMs else player.currentPosition
        currentUrl = url
        contentType = kind
        val items = (listOf(url) + extraParts).map { mediaItem(it) }
        if (kind == ContentType.VOD) player.setMediaItems(items, 0, resumeAt) else player.setMediaItems(items, true)
        viewModelScope.launch { canSearchOnline.value = getApplication<TalmevioApplication>().deviceAuthStore().loadCredentials() != null }
        player.prepare()
        player.playWhenReady = true
        uiState.value = uiState.value.copy(status = PlaybackStatus.BUFFERING, errorMessage = null)
    }

    /** Reopens the stream with a fresh ticket URL from [urlRefresher], or the same URL when there is none. */
    fun reopenWithTicket(url: String, replaceExisting: Boolean = false) {
        val refresher = urlRefresher
        if (refresher == null) {
            PlayerActions(this, 12).invoke("no ticket source for $contentType")
            openStream(url, contentType, replaceExisting)
            return
        }
        val generation = sessionId
        viewModelScope.launch { runAndApplyResult(this@PlayerViewModel, refresher, generation, replaceExisting) }
    }

    /**
     * The retry's forms (PlayerActions 5): [vod] names the content type and [replaceExisting] is as in the
     * three-argument form; the last flag's meaning isn't told by its caller, and nothing reads it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openStream(url: String, vod: Boolean, replaceExisting: Boolean, flag: Boolean) =
        openStream(url, if (vod) ContentType.VOD else ContentType.LIVE, replaceExisting)

    @Suppress("UNUSED_PARAMETER")
    fun reopenWithTicket(url: String, vod: Boolean, replaceExisting: Boolean, flag: Boolean) {
        contentType = if (vod) ContentType.VOD else ContentType.LIVE
        reopenWithTicket(url, replaceExisting)
    }

    /** Stops the stream (the home screen's stop button; [reason] goes to the log). */
    fun stop(reason: String) {
        DiagLog.log(LogLevel.PLAYER, "stop: $reason")
        sessionId++
        player.stop()
        player.clearMediaItems()
    }

    fun setPlaying(playing: Boolean) {
        player.playWhenReady = playing
        if (!playing) saveWatchProgress()
    }

    /** Keeps how far the session's title was played (nothing for a session without [watchTarget]). */
    fun saveWatchProgress() {
        val target = watchTarget ?: return
        getApplication<TalmevioApplication>().watch.saveProgressInBackground(target, player.currentPosition, player.duration.coerceAtLeast(0L))
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs.coerceAtLeast(0L))
    }

    fun reportError(message: String) {
        uiState.value = uiState.value.copy(status = PlaybackStatus.ERROR, errorMessage = message)
    }

    fun publishPosition() {
        uiState.value = uiState.value.copy(positionMs = player.currentPosition, durationMs = player.duration.coerceAtLeast(0L))
    }

    /** A live stream that buffers without moving for [STALL_CHECKS] checks in a row is reconnected. */
    fun checkPlaybackStall() {
        val position = player.currentPosition
        val stalled = contentType == ContentType.LIVE && player.playWhenReady &&
            player.playbackState == Player.STATE_BUFFERING && position == lastStallPosition
        lastStallPosition = position
        stallChecks = if (stalled) stallChecks + 1 else 0
        if (stallChecks >= STALL_CHECKS) {
            stallChecks = 0
            reconnect("stalled at $position ms")
        }
    }

    /** What the overlay over the video shows of [ui]: its error, a reconnect's note, loading, or nothing. */
    fun overlayState(ui: PlayerUiState): PlayerState = when {
        ui.status == PlaybackStatus.ERROR -> Error(ui.errorMessage.orEmpty())
        ui.status != PlaybackStatus.BUFFERING -> Ready
        ui.reconnects > 0 -> Recovering(getApplication<Application>().getString(app.R.string.player_reconnecting, ui.reconnects, MAX_RECONNECTS))
        else -> Loading
    }

    /** Shows the stream's text [track], or no subtitle for null (a file the viewer attached goes too). */
    fun selectTextTrack(track: TextTrack?) {
        viewerSelectedSession = sessionId
        runCatching {
            val builder = player.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT)
            val group = track?.let { player.currentTracks.groups.getOrNull(it.groupIndex) }
            if (group == null) {
                builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            } else {
                builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.trackIndexInGroup))
            }
            player.trackSelectionParameters = builder.build()
        }
        if (track == null) {
            clearSubtitles()
            autoSubtitle.value = null
        } else {
            // A track of the stream takes the place of an attached file.
            subtitleFile.value = null
            uiState.value = uiState.value.copy(externalSubtitle = null)
        }
        DiagLog.log(LogLevel.PLAYER, "subtitle track selected: " + (track?.safeLanguageKey ?: "off"))
    }

    /**
     * Looks a subtitle up online for the session's title in [language] (the preferred one, else the
     * device's, when null) and shows it: a catalogue title takes the backend's own choice
     * (SubtitleDownloader, `/subtitles/auto`), another the first result of the search by title.
     */
    fun searchOnline(language: String?) {
        val generation = sessionId
        val lang = LanguageTable.normalizeLanguage(language ?: preferredSubtitleLanguage ?: java.util.Locale.getDefault().language)
        val context = subtitleContext ?: SubtitleContext(null, title)
        viewerSelectedSession = generation
        subtitleDiscovery.value = Preparing
        viewModelScope.launch {
            val state = try {
                lookUpSubtitle(context, lang, language != null, generation)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Failed(e.message ?: e.javaClass.simpleName, true)
            }
            if (generation == sessionId) subtitleDiscovery.value = state
            DiagLog.log(LogLevel.SUBTITLE, "subtitle online $lang: $state")
        }
    }

    private suspend fun lookUpSubtitle(context: SubtitleContext, language: String, force: Boolean, generation: Int): LoadingState {
        if (context.channelRef != null) {
            return when (val outcome = onlineSubtitles.fetch(context, LanguageTags.buildRequest(language, null), force)) {
                is Found2 -> {
                    val active = AutoSubtitleActive(outcome.language, outcome.requested, outcome.hearingImpaired)
                    if (generation == sessionId) {
                        // The backend's file is WebVTT; its name stands as the release, the confidence as the match.
                        attachSubtitle(FoundSubtitle(outcome.file, outcome.language, outcome.file.name, outcome.confidence.orEmpty(), outcome.fromCache, SubtitleFormat.WEBVTT), outcome.language)
                        autoSubtitle.value = active
                    }
                    active
                }
                OsFile.Missing -> NotFound(language)
                is FailureStep -> Failed(outcome.reason, outcome.retryable)
                OsFile.Skipped -> Failed("not_configured", false)
                else -> Failed(outcome.toString(), false)
            }
        }
        val search = subtitleSearch.search(context, language) ?: return Failed("not_configured", false)
        if (!search.available) return Failed(search.reason ?: "unavailable", false)
        val result = search.results.firstOrNull { LanguageTable.normalizeLanguage(it.language) == language }
            ?: search.results.firstOrNull() ?: return NotFound(language)
        val bytes = subtitleSearch.download(result) ?: return Failed("not_configured", false)
        val app = getApplication<Application>()
        val decoded = withContext(Dispatchers.IO) { readSubtitle(app, "${result.release.ifBlank { result.id }}.vtt", result.language.ifBlank { language }, bytes) }
        val found = (decoded as? OkResult)?.found ?: return Failed("unusable_file", false)
        if (generation == sessionId) attachSubtitle(found, found.language)
        return Found(found.language, false)
    }

    /** The subtitle menu's state for [ui], ordered by [preferredLanguage]. */
    fun subtitleUiState(ui: PlayerUiState, preferredLanguage: String?, canSearchOnline: Boolean) = SubtitleUiState(
        available = ui.textTracks,
        selected = ui.subtitleTrack,
        discovery = subtitleDiscovery.value,
        canSearchOnline = canSearchOnline,
        preferredLanguage = preferredLanguage,
        isVod = contentType == ContentType.VOD,
        auto = autoSubtitle.value,
        orderLanguage = preferredLanguage,
        sidecars = ui.sidecarEntries.map { it.name },
        fileOverlay = ui.externalSubtitle,
        unsupportedCount = 0,
        subtitleOffsetMs = ui.subtitleDelayMs,
        notice = ui.localSubtitle ?: NoNotice,
    )

    fun checkVideoRender() {
        val height = player.videoSize.height
        if (height != uiState.value.videoHeight) uiState.value = uiState.value.copy(videoHeight = height)
    }

    /**
     * A passing fault of a live stream reconnects, up to [MAX_RECONNECTS] times in a row; a
     * passing fault of a title leaves it to the viewer's retry. Everything else shows its message.
     */
    private fun handleError(error: PlaybackException) {
        DiagLog.log(LogLevel.PLAYER, "playback error: " + PlaybackErrorMapper.describe(error))
        if (ListUtil.shouldRetry(error)) {
            if (contentType == ContentType.LIVE && reconnectCount < MAX_RECONNECTS) {
                reconnect(error.errorCodeName)
                return
            }
            if (contentType == ContentType.VOD) retryTarget = currentUrl
        }
        reportError(getErrorMessage(error, contentType, urlRefresher != null))
    }

    private fun reconnect(reason: String) {
        val url = currentUrl ?: return
        val generation = sessionId
        DiagLog.log(LogLevel.PLAYER, "reconnect: $reason")
        uiState.value = uiState.value.copy(status = PlaybackStatus.BUFFERING, errorMessage = null)
        viewModelScope.launch {
            runWithCounter(this@PlayerViewModel) {
                uiState.value = uiState.value.copy(reconnects = reconnectCount)
                delay(RECONNECT_DELAY_MS)
                if (generation == sessionId) openStream(url, contentType, false)
            }
        }
    }

    private fun publishStatus() {
        val status = when {
            player.playbackState == Player.STATE_ENDED -> PlaybackStatus.ENDED
            player.playbackState != Player.STATE_READY -> PlaybackStatus.BUFFERING
            player.playWhenReady -> PlaybackStatus.PLAYING
            else -> PlaybackStatus.PAUSED
        }
        // A stream that plays again has recovered, so the next fault may reconnect again.
        if (status == PlaybackStatus.PLAYING) {
            reconnectCount = 0
            if (uiState.value.reconnects != 0) uiState.value = uiState.value.copy(reconnects = 0)
            if (playbackTimer.startedAt < 0L) playbackTimer.startedAt = SystemClock.elapsedRealtime()
        }
        if (status == PlaybackStatus.ENDED && uiState.value.status != PlaybackStatus.ENDED) saveWatchProgress()
        if (status != uiState.value.status) uiState.value = uiState.value.copy(status = status, errorMessage = null)
        if (player.playWhenReady != uiState.value.playWhenReady) uiState.value = uiState.value.copy(playWhenReady = player.playWhenReady)
    }

    private fun mediaItem(url: String): MediaItem {
        val metadata = MediaMetadata.Builder().setTitle(title).setArtworkUri(artworkUrl?.let(Uri::parse)).build()
        val builder = MediaItem.Builder().setUri(url).setMediaMetadata(metadata)
        if (streamFormat == PlaybackFormat.HLS) builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        return builder.build()
    }

    private fun audioOptions(tracks: Tracks): List<Option> = buildList {
        tracks.groups.forEachIndexed { groupIndex, group ->
            if (group.type != C.TRACK_TYPE_AUDIO) return@forEachIndexed
            for (i in 0 until group.length) {
                if (!group.isTrackSupported(i)) continue
                val format = group.getTrackFormat(i)
                val language = format.language?.takeIf { it.isNotBlank() && !it.equals("und", true) }
                val label = format.label ?: language?.let { LanguageTable.languageName(LanguageTable.normalizeLanguage(it)) ?: it }
                    ?: "Audio ${size + 1}"
                add(Option(groupIndex, i, label, language, group.isTrackSelected(i)))
            }
        }
    }

    /** Whether the stream itself has a text track in [language]. */
    fun hasSubtitleTrack(language: String): Boolean {
        val wanted = LanguageTable.normalizeLanguage(language)
        return uiState.value.textTracks.any { track -> track.language?.let { LanguageTable.normalizeLanguage(it) } == wanted }
    }

    /** Loads the sidecar the viewer picked; a file that is no subtitle is reported. */
    suspend fun loadSubtitle(track: Sidecar, generation: Int) {
        checkSubtitleSupport(this, track, generation)
    }

    /** Loads a subtitle file the viewer chose; [cancelSubtitleLoad] stops it. */
    suspend fun loadSubtitleFile(generation: Int, uri: Uri, name: String) {
        _localSubtitleJob = currentCoroutineContext()[Job]
        loadFromUriJob(generation, this, uri, name)
    }

    /**
     * Reads [sidecar] and attaches it. Without [force] (an automatic choice) nothing changes once
     * the viewer picked a subtitle in this session or a sidecar is on.
     */
    suspend fun tryLoadSidecarSubtitle(sidecar: Sidecar, generation: Int, force: Boolean): Boolean =
        suspendCoroutineUninterceptedOrReturn<Boolean> { tryLoadSidecarSubtitle(this, sidecar, generation, force, it) }

    /**
     * Shows [subtitle] with the stream. A WebVTT file's cues are shown by the app itself ([subtitleFile]), the stream's
     * own text tracks off meanwhile; an ASS/SSA file, which the tree's WebVTT reader doesn't read, is the item's text
     * track (the item reopened where it is).
     */
    fun attachSubtitle(subtitle: FoundSubtitle, language: String) {
        if (subtitle.format == SubtitleFormat.WEBVTT) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
            subtitleFile.value = Found2(subtitle.file, language, language, subtitle.match, subtitle.fromCache, false)
            uiState.value = uiState.value.copy(externalSubtitle = subtitle.label ?: subtitle.release)
            return
        }
        val item = player.currentMediaItem ?: return
        subtitleFile.value = null
        val config = MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(subtitle.file))
            .setMimeType(subtitle.format.mimeType)
            .setLanguage(language)
            .setLabel(subtitle.label)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .build()
        // The other parts of the session stay as they are.
        val index = player.currentMediaItemIndex
        val items = (0 until player.mediaItemCount).map { player.getMediaItemAt(it) }.toMutableList()
        items[index] = item.buildUpon().setSubtitleConfigurations(listOf(config)).build()
        player.setMediaItems(items, index, player.currentPosition)
        player.prepare()
        uiState.value = uiState.value.copy(externalSubtitle = subtitle.label ?: subtitle.release)
    }

    fun cancelSubtitleLoad() {
        _localSubtitleJob?.cancel()
        _localSubtitleJob = null
    }

    fun clearSubtitles() {
        subtitleFile.value = null
        sidecarTrack = null
        localizedSubtitleLabel = null
        uiState.value = uiState.value.copy(subtitleTrack = null, externalSubtitle = null, localSubtitle = null)
    }

    override fun onCleared() {
        saveWatchProgress()
        player.removeListener(listener)
        player.release()
    }

    companion object {
        /**
         * [tryLoadSidecarSubtitle] in the compiled form that the tree's [FetchContinuation] re-enters:
         * its locals stay in that continuation while the file is read off the main thread.
         */
        @JvmStatic
        fun tryLoadSidecarSubtitle(owner: PlayerViewModel, sidecar: Sidecar?, generation: Int, force: Boolean, completion: Continuation<*>): Any? {
            val frame = if (completion is FetchContinuation && completion.label and Int.MIN_VALUE != 0) {
                completion.apply { label -= Int.MIN_VALUE }
            } else {
                FetchContinuation(owner, completion)
            }
            val result: Any?
            if (frame.label == 0) {
                frame.owner = owner
                frame.sidecar = sidecar
                frame.count = generation
                frame.force = force
                frame.label = 1
                val app = owner.getApplication<Application>()
                val read: suspend () -> SubtitleDecoder? = {
                    withContext(Dispatchers.IO) {
                        runCatching { readSubtitle(app, sidecar!!.file.name, sidecar.language, sidecar.file.readBytes()) }.getOrNull()
                    }
                }
                result = read.startCoroutineUninterceptedOrReturn(frame)
                if (result === COROUTINE_SUSPENDED) return result
            } else {
                android.support.v4.media.session.b_2.f0(frame.result)
                result = frame.result
            }
            val self = frame.owner
            val file = frame.sidecar!!
            if (frame.count != self.sessionId) return false
            if (!frame.force && (self.viewerSelectedSession == frame.count || self.sidecarTrack != null)) return false
            val found = (result as? OkResult)?.found ?: return false
            self.sidecarTrack = file
            self.localizedSubtitleLabel = found.label
            self.attachSubtitle(found, found.language)
            return true
        }

        /** Reads a subtitle file the viewer chose, by its content URI; null when it can't be read. */
        @JvmStatic
        fun importSubtitleFile(owner: PlayerViewModel, uri: Uri, name: String): SubtitleDecoder? {
            val app = owner.getApplication<Application>()
            val bytes = app.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            return readSubtitle(app, name, null, bytes)
        }

        const val MAX_RECONNECTS = 3
        const val RECONNECT_DELAY_MS = 2_000L
        const val STALL_CHECKS = 5
    }
}

/**
 * Reads through the media cache while one is open (its size is a setting; 0 turns it off), and
 * hands what it reads to the recorder while a recording runs.
 */
private fun dataSourceFactory(app: Application): DataSource.Factory {
    val holder = (app as TalmevioApplication).recordingHolder
    val upstream = MultiTypeHolder(DefaultDataSource.Factory(app), holder)
    val cache = PlaybackErrorMapper.getOrCreateCache(app, PlaybackErrorMapper.cacheSizeBytes) ?: return upstream
    return CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
}

/** Reads a subtitle file the viewer chose, as the tree's UriResolveCoroutine does: null when that fails. */
@Suppress("UNCHECKED_CAST")
suspend fun loadLocalSubtitle(owner: PlayerViewModel, uri: Uri, name: String): SubtitleDecoder? =
    coroutineScope { (UriResolveCoroutine(owner, uri, name, null) as suspend CoroutineScope.() -> SubtitleDecoder?)(this) }

/**
 * Parses subtitle [bytes] and keeps the text as a UTF-8 file in the cache, for the player to read (a SubRip file as
 * WebVTT, whose cues the app shows itself: the timing's decimal comma a point, under the header);
 * a file that is no subtitle is [Rejected] with the reason.
 */
internal fun readSubtitle(app: Application, name: String, language: String?, bytes: ByteArray): SubtitleDecoder {
    val parsed = SubtitleParser.parse(name, language, bytes)
    if (parsed !is ParseSuccess) return Rejected((parsed as app.subtitle.ParseFailure).reason)
    val subtitle = parsed.subtitle
    val format = if (subtitle.format == SubtitleFormat.SUBRIP) SubtitleFormat.WEBVTT else subtitle.format
    val text = if (subtitle.format == SubtitleFormat.SUBRIP) {
        "WEBVTT\n\n" + subtitle.text.replace(Regex("(\\d{2}:\\d{2}:\\d{2}),(\\d{3})"), "$1.$2")
    } else {
        subtitle.text
    }
    val dir = File(app.cacheDir, "subtitles").apply { mkdirs() }
    val file = File(dir, "${name.hashCode().toUInt()}.${format.extension}")
    file.writeText(text)
    val lang = language ?: subtitle.language ?: "und"
    return OkResult(FoundSubtitle(file, lang, name, "local", false, format, name))
}
