// The members that HomeScreen (HomeScreenKt.kt, HomeScreen.kt), EventAction and PlayerActions read under the first commit's names, each the tree's
// member that holds it.
package app.ui

import androidx.compose.foundation.layout.BoxScope
import app.timer.AnimationConfig
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.auth2.SessionState
import app.auth2.WatchState
import app.auth2.login
import app.auth2.logout
import app.data.Channel
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.WatchProgress
import app.stream.ContentType
import app.watch.WatchTarget
import app.data.DownloadEntity
import app.data.PlaylistSourceEntity
import app.data.PlaylistConfig
import app.data.RadioCountryEntity
import app.player.PlayerViewModel
import app.radio.BrowseUiState
import app.radio.ChannelPageState
import app.radio.RadioViewModel
import app.recording.RecordingManager
import app.search.MovieListViewModel
import app.ui.components.CategoryItem
import app.ui2.AppColors
import app.watch2.WatchViewModel
import eu.talmevio.iptv.TalmevioApplication

internal fun RadioViewModel.playlistState() = browseState

/** ToggleActions' name of the refreshes' flag (RadioViewModel's `force`: reload even when loaded). */
internal fun RadioViewModel.refreshCountries(hideCount: Boolean) = refreshCountries(force = hideCount)

internal fun RadioViewModel.refreshFavorites(hideCount: Boolean) = refreshFavorites(force = hideCount)
internal fun RadioViewModel.streamState() = widState

/** A section chosen (SelectedItemSuspendLambda): its first page, and the channel at [position] of it, if given. */
internal fun RadioViewModel.select(groupKey: String?, position: Int?) = searchStations(groupKey, position)
internal fun RadioViewModel.categoryData() = loadingState
internal fun RadioViewModel.syncState() = categoryState
internal fun RadioViewModel.options() = countries
internal fun RadioViewModel.accountInfo() = countries
internal fun RadioViewModel.expiryState() = selectedCountry
internal fun RadioViewModel.messages() = countryStations
internal fun RadioViewModel.downloads() = isLoadingFlag
internal fun RadioViewModel.recordings() = isStationsLoading
internal fun RadioViewModel.reminders() = viewStateValue
internal fun RadioViewModel.updateInfo() = countsByGroup
internal fun RadioViewModel.channelPage() = searchState
internal fun RadioViewModel.epgWindow() = epgWindow
internal fun RadioViewModel.programmes() = epgProgrammes
internal fun RadioViewModel.epgStatus() = pagedStations
internal fun RadioViewModel.menuBadges() = catalogueFailed

internal fun PlayerViewModel.subtitleTracks() = audioTracks()
internal fun PlayerViewModel.volume() = playbackSpeed
internal fun PlayerViewModel.errorCode() = maxQuality

internal fun ContentViewModel.lockState() = playlistFlow
internal fun ContentViewModel.lockedIds() = epgFlow
internal fun ContentViewModel.lockedCategories() = pendingPlaylist
internal fun ContentViewModel.pinCode() = contentFlow
internal fun ContentViewModel.unlockState() = busy
internal fun ContentViewModel.pinError() = loggedIn
internal fun ContentViewModel.pinPrompt() = loginRequired
internal fun ContentViewModel.pinTimeout() = errorMessage

internal fun MovieListViewModel.items() = state

internal val WatchViewModel.items get() = channels
internal val WatchViewModel.history get() = watchProgress
internal val WatchViewModel.favoriteIds get() = favorites
internal val WatchViewModel.progress get() = preferences
internal fun WatchViewModel.track(key: String, kind: String, name: String, posterUrl: String?, category: String?) =
    storeProgress(key, kind, name, posterUrl, category)

internal val DownloadEntity.savedPath get() = filePath
internal val PlaylistSourceEntity.rowId get() = id

/** The offline play request's holder (SharedStateHolder.sharedState). */
internal object TokenHolder {
    val request get() = SharedStateHolder.sharedState
}

internal fun BrowseUiState.settings() = config
internal val BrowseUiState.liveGroups get() = groupCounts
/** The second and third lists of HomeScreen's sections (buildCategories, the tree's buildSections): the favourites and the recents. */
internal val BrowseUiState.movieGroups get() = favorites
internal val BrowseUiState.seriesGroups get() = recentlyWatched
internal val BrowseUiState.favoriteIds get() = favoriteUrls

/*
 * The source settings that HomeScreen keys its effects on. The buffer size is the media cache's, which
 * BufferSettingEffect's body (SyncFlagCoroutine) reads. The config stores no start page: it reads null (none set), so
 * its effect runs once and the route names the section (StartPageEffect). UserAgentEffect's key is the subtitle style that its body (SourceLoader)
 * hands the player. LanguageEffect's keys are the two subtitle languages
 * that its body (MetadataUpdater) reads: the first key, under the name audioLanguage, is the second language.
 */
internal val PlaylistConfig.bufferMillis: Long? get() = mediaCacheMaxBytes
internal val PlaylistConfig.userAgent: String? get() = subtitleStyle
internal val PlaylistConfig.audioLanguage: String? get() = secondarySubtitleLanguage
internal val PlaylistConfig.subtitleLanguage get() = preferredSubtitleLanguage
internal fun PlaylistConfig.scaleMode() = defaultDisplayMode
internal fun PlaylistConfig.providerType() = accountMode
internal val PlaylistConfig.startPage: String? get() = null

/** A channel outside the table (an offline title, a radio station) under the argument names that the home screen's play calls give it. */
internal fun Channel(name: String, url: String, tvgId: String?, logoUrl: String?, group: String?, sortOrder: Int) =
    app.data.Channel(name, url, tvgId, logoUrl, group, sortOrder)

/** An offline title's subtitle lookup under the argument name that the home screen's offline play gives its content id. */
internal fun SubtitleContext(contentId: String?, title: String, season: Int?, episode: Int?) =
    app.subtitle.SubtitleContext(contentId, title, season = season, episode = episode)

/** A playing session is not stopped: the watch session's end is another state (`SessionState.Ended`). */
internal val app.auth2.Playing.stopped: Boolean get() = false

internal fun Channel.streamId() = url
internal val Channel.epgId get() = tvgId
internal val Channel.number get() = sortOrder
internal val Channel.logo get() = tvgLogo
internal val Channel.categoryId get() = groupTitle

internal val EpgSeries.id get() = seriesId
internal val EpisodeEntity.seasonNumber get() = season
internal val EpisodeEntity.episodeNumber get() = episodeNum
internal val WatchProgress.completed get() = finished

/** A title's playback (startPlayback) under the names HomeScreen gives its arguments. */
internal fun PlayerViewModel.play(
    streamUrl: String, contentType: ContentType, channelName: String, channelArea: String?, epgChannelId: String?, streamId: String?,
    watchTarget: WatchTarget?, seekToMs: Long,
) = startPlayback(
    streamUrl, contentType, channelName, channelArea, historyKey = epgChannelId, group = streamId, watchTarget = watchTarget,
    startPositionMs = seekToMs,
)

internal val NumberedChannel.info get() = stream.ChannelInfo(channel.url, channel.name, channel.tvgLogo)
internal val ZapEntry.id get() = channelRef

/**
 * The zap timer's fields ([app.timer.AnimationConfig]) under the names that zapChannel and ZapRequestEffect give them:
 * the last input, the last zap (far in the past at first, so the first held-key zap moves), the held key's cooldown
 * and the settle time after which the walked-to channel plays.
 */
internal var AnimationConfig.lastInputAt: Long
    get() = lastTimestamp
    set(value) { lastTimestamp = value }
internal var AnimationConfig.lastZapAt: Long
    get() = lastSeekPosition
    set(value) { lastSeekPosition = value }
internal val AnimationConfig.cooldownMs get() = maxDelay

/**
 * The zap timer and its entries under the names that the zap's tree body (RefreshLoop, ZapRequestEffect) gives them:
 * the last input, after which the settle time must pass before the walked-to entry plays; an entry's key its channel.
 */
typealias ClockTickJob = AnimationConfig
internal val AnimationConfig.lastTickAt get() = lastTimestamp
internal val AnimationConfig.intervalMs get() = minDelay
typealias ViewRow = ZapEntry
internal val ZapEntry.key get() = channelRef
internal val CategoryItem.id get() = key
internal val ChannelPageState.limit get() = total
internal val RadioCountryEntity.label get() = name
internal val RadioCountryEntity.extra get() = stationCount
internal val ResizeMode.resizeMode get() = exoMode
internal val app.stream.Option.trackIndex get() = trackIndexInGroup

internal val SessionState.Watching.isArchive get() = isVod
internal val SessionState.Watching.channelId get() = channelRef

internal fun TalmevioApplication.services() = recordingManager()
internal val RecordingManager.remoteDevices get() = active

internal fun AppColors.background(@Suppress("UNUSED_PARAMETER") composer: Composer) = background

/** The zap banner (drawZapBanner) in the compiled form that HomeScreen calls. */
@Suppress("UNUSED_PARAMETER")
internal fun ZapBanner(item: ZapEntry, modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { drawZapBanner(item, modifier) }

/** BoxScope's align of a modifier, called on the scope as the compiled body does. */
internal fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

/** The live channel list's paging state, as HomeScreenContent names it. */
typealias ChannelListStyle = ChannelPager

/** The player panel's display mode, as HomeScreenContent names it. */
typealias PlayerOverlayState = ResizeMode

/** HomeScreenContent's names of the browsing state's members: the source's settings, their account mode and the favourites' references (their URLs). */
val BrowseUiState.source: PlaylistConfig get() = config
val PlaylistConfig.provider: String get() = accountMode
val BrowseUiState.favoriteChannelIds: Set<String> get() = favoriteUrls

/** HomeScreenContent's names of the radio's favourite stations, a country's, a station's and a favourite's id and a station's category (its country). */
val RadioViewModel.favoriteStations get() = radioFavorites
val RadioCountryEntity.id: String get() = code
val app.data.RadioStationEntity.id: String get() = stationUuid
val app.data.RadioFavoriteEntity.id: String get() = stationUuid
val app.data.RadioStationEntity.categoryId: String get() = countryCode

/** The home screen's names of the watch session's start and stop (`openSessionChannel`, `onStopPressed`): the jobs' form. */
fun app.auth2.WatchSession.play(channelRef: String, displayName: String, warm: Boolean) = login(channelRef, displayName, warm)
fun app.auth2.WatchSession.stop() = logout()

/** The player screen's form of an option choice (ShowControls: its note before its enabled flag). */
fun OptionChoice(key: String, label: String, note: String?, enabled: Boolean) = app.player.OptionChoice(key, label, enabled, note)

/** The player screen's names of a track's selection and of the recording control's active recording. */
val app.stream.Option.isSelected: Boolean get() = selected
val app.recording.ui.RecordControl.recording get() = active

/** The download of the playing title (DownloadNowPlayingAction): the playing channel's title and image, and the download of a URL. */
internal val Channel.title get() = name
internal val Channel.imageUrl get() = logoUrl
internal fun WatchViewModel.downloadUrl(url: String, title: String?, posterUrl: String?, onResult: (Any?) -> Unit) =
    downloadMovie(url, title, posterUrl, onResult)

/**
 * HomeScreen's name for the download button (DownloadNowPlayingAction), taking what it hands: the player's cache (the
 * pending titles, SeasonInfoHolder by key), the playing channel's saved state and the collected watch session (the
 * state that collectAsState makes; the action only reads it).
 */
@Suppress("UNCHECKED_CAST")
fun ExternalPlayerAction(
    viewModel: WatchViewModel,
    cache: MutableMap<Any?, Any?>,
    context: android.content.Context,
    playingChannel: androidx.compose.runtime.MutableState<Any?>,
    session: androidx.compose.runtime.State<*>,
) = DownloadNowPlayingAction(
    viewModel, cache as Map<String, SeasonInfoHolder>, context, playingChannel as androidx.compose.runtime.MutableState<Channel?>,
    session as androidx.compose.runtime.MutableState<WatchState?>,
)

/** HomeScreenContent's name for the view model that HomeScreen hands it as its navigator (PinVm, ContentViewModel). */
typealias ContentNavigator = ContentViewModel

/** KeyHandler's names for what ShowControls hands it: an audio track's option (`items`) and the guide's time (`progressState`). */
typealias AspectRatio = app.stream.Option
typealias PlayerSettings = Long?

/** The action menu's texts ([app.player.ActionStrings]) under the names ShowControls reads. */
val app.player.ActionStrings.recordingBadge: String get() = recordingNow
val app.player.ActionStrings.addFavorite: String get() = favoriteAdd
val app.player.ActionStrings.removeFavorite: String get() = favoriteRemove
