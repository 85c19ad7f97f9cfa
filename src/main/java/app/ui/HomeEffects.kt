package app.ui

import b0.Cancellable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.auth2.PlayerInvocation
import app.auth2.StartFailed
import app.auth2.SessionState
import app.auth2.WatchState
import app.data.MediaPlaylistResult
import app.data.Channel
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.radio.BrowseUiState
import app.radio.PageLoadResult
import app.radio.RadioViewModel
import app.stream.ContentType
import app.timer.ZapThrottle
import app.pin.gate.PinGate
import events.AppEvents
import app.ui.components.CategoryItem
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*
 * The effects that HomeScreen starts (LaunchedEffect bodies). Each takes the states it reads and,
 * last, the continuation slot of the compiled coroutine's constructor, which the screen passes as
 * null.
 */

/** Loads the account's live catalogue and favourites once the screen opens (kept for 30 s; the tree's body). */
typealias PlaylistLoadEffect = ClearCoroutine

/**
 * With a guide set for the source, the home screen's first guide load: the tree's body, [LoginCheckCoroutine] (the guide
 * read once the source is set up, unless a load already ran or failed; the source's state as collected, a MutableState).
 */
fun EpgToggleEffect(viewModel: RadioViewModel, playlist: State<Any?>, completion: Continuation<*>?) =
    LoginCheckCoroutine(viewModel, playlist as MutableState<*>, completion)

/**
 * Tells the player whether the media cache is on (its size above 0; the cache itself is sized at the start,
 * CacheSizeUpdater): the tree's body, [SyncFlagCoroutine], which reads the source's state when it runs.
 */
fun BufferSettingEffect(player: PlayerViewModel, playlist: State<Any?>, completion: Continuation<*>?) =
    SyncFlagCoroutine(player, playlist as MutableState<*>, completion)

/**
 * Hands the player the subtitle style of the settings (the config's stored style, keyed as `userAgent`; the tree's body,
 * [SourceLoader], which reads the source's state when it runs).
 */
fun UserAgentEffect(player: PlayerViewModel, playlist: State<Any?>, completion: Continuation<*>?) =
    SourceLoader(player, playlist as MutableState<*>, completion as O4.Continuation<*>?)

/**
 * Hands the player the settings' subtitle languages and the device's (the tree's body, [MetadataUpdater], which reads the
 * source's state when it runs); each session prefers them (PlayerViewModel.startPlayback).
 */
fun LanguageEffect(language: String?, player: PlayerViewModel, playlist: State<Any?>, completion: Continuation<*>?) =
    MetadataUpdater(language, player, playlist as MutableState<*>, completion as O4.Continuation<*>?)

/** The focused channel's now and next and its programmes to come, from the guide, every 30 s: the tree's body, [refreshDataJob]. */
@Suppress("UNUSED_PARAMETER")
fun EpgLoadEffect(
    repository: PlaylistRepository,
    focusedChannel: MutableState<Any?>,
    window: MutableState<Any?>,
    programmes: MutableState<Any?>,
    completion: Continuation<*>?,
) = refreshDataJob(repository, focusedChannel, window, programmes)

/** A channel restored with the screen (its saved state) plays again when its player shows. */
class PlayerSetupEffect(val player: PlayerViewModel, val playingChannel: MutableState<Any?>, val playerVisible: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val channel = playingChannel.value as Channel? ?: return
        if (playerVisible.value == true && player.currentUrl == null) {
            player.startPlayback(channel.url, ContentType.LIVE, channel.name, channel.tvgLogo, group = channel.groupTitle)
        }
    }
}

/**
 * When the account's watch session starts a stream, the player opens it; an ended session shows
 * its message. Channel streams of a playlist source are opened where they are chosen instead.
 * The sign-in job's states (Playing with its stream, StartFailed) run the tree's body, [PlaybackLoader].
 */
class StreamStateEffect(
    val playerCache: MutableMap<Any?, Any?>,
    val player: PlayerViewModel,
    val streamState: State<Any?>,
    val categoryData: State<Any?>,
    val playingChannel: MutableState<Any?>,
    val fullscreen: MutableState<Any?>,
    val selectedItem: MutableState<Any?>,
    val playingPlan: MutableState<Any?>,
    val playerVisible: MutableState<Any?>,
    val viewModel: RadioViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val state = streamState.value as WatchState?) {
            is SessionState.Watching -> {
                val channel = (categoryData.value as? app.radio.LoadSucceeded)?.entries?.firstOrNull { it.url == state.channelRef }
                    ?: playingChannel.value as Channel?
                if (channel != null) playingChannel.value = channel
                playingPlan.value = HomeSection.LIVE
                playerVisible.value = true
            }
            is SessionState.Ended -> player.reportError(state.message)
            is app.auth2.Terminated -> player.reportError(state.message)
            is app.auth2.Playing, is StartFailed -> @Suppress("UNCHECKED_CAST") PlaybackLoader(
                playerCache as Map<String, ChannelDao>, player, streamState as MutableState<PlayerInvocation?>,
                categoryData as MutableState<PageLoadResult?>, playingChannel as MutableState<MediaPlaylistResult?>,
                fullscreen as MutableState<Boolean>, selectedItem as MutableState<ProbeResult?>,
                playingPlan as MutableState<PlaybackMode?>, playerVisible as MutableState<Boolean>, viewModel,
            )(scope)
            else -> Unit
        }
    }
}

/** The channel overlay closes with the player or out of full screen (the tree's body). */
typealias FullscreenEffect = FallbackJob

/**
 * Closing the player leaves full screen. Full screen is the live mode that a channel's start sets
 * (playLiveChannel) and a title's clears (the title plays in the player as on demand), so opening
 * the player leaves it as it is.
 */
class PlayerVisibilityEffect(val playerVisible: MutableState<Any?>, val fullscreen: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (playerVisible.value != true) fullscreen.value = false
    }
}

/** Closing the player gives the menu the focus; [pending] keeps whether the player showed (the tree's body). */
fun PlayerFocusEffect(pending: MutableState<Any?>, playerVisible: MutableState<Any?>, menuFocus: FocusRequester, completion: Continuation<*>?) =
    SyncStateJob(pending, playerVisible, Cancellable(menuFocus), completion as O4.Continuation<*>?)

/**
 * The chosen section's channels load through the tree's body, SelectedItemSuspendLambda (the section's first page, at
 * its header's position); nothing while no section is chosen (`CategoryListEffect` chooses one), nor for the one shown.
 */
class CategorySelectionEffect(val viewModel: RadioViewModel, val categories: List<*>, val category: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val key = category.value as String? ?: return
        if (viewModel.searchState.value.groupKey != key) {
            (SelectedItemSuspendLambda(viewModel, categories, category as MutableState<String?>, null) as suspend (CoroutineScope) -> Any?)(scope)
        }
    }
}

/** The section list takes the focus when it first has sections (the tree's body). */
fun CategoryFocusEffect(categories: List<*>, focus: FocusRequester, completion: Continuation<*>?) =
    NonEmptyReleaseJob(categories, Cancellable(focus), completion as O4.Continuation<*>?)

/**
 * While the channel overlay of the full-screen player is open, the list shows the section of the
 * focused channel.
 */
class OverlaySyncEffect(
    val pageChannels: List<Channel>,
    val overlay: MutableState<Any?>,
    val focusedChannel: MutableState<Any?>,
    val viewModel: RadioViewModel,
    val playlist: State<Any?>,
    val category: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (overlay.value != true) return
        val channel = focusedChannel.value as Channel? ?: return
        if (pageChannels.any { it.url == channel.url }) return
        @Suppress("UNCHECKED_CAST")
        val group = resolveChannelGroupLabel(viewModel, mutableStateOf(playlist.value as BrowseUiState), channel.url) ?: return
        category.value = group
    }
}

/** The channel list takes the focus when the overlay opens or its section changes (the tree's body). */
fun OverlayFocusEffect(overlay: MutableState<Any?>, focus: FocusRequester, completion: Continuation<*>?) =
    ConditionalRunJob(overlay, Cancellable(focus), completion as O4.Continuation<*>?)

/**
 * The player's events open the recording dialog (its state [dialog]): the tree's PlaybackStartLambda, collecting
 * PlayerViewModel.events (storage running low while a recording runs) into EventFlowCollector kind 0.
 */
@Suppress("UNCHECKED_CAST")
fun CastStateEffect(player: PlayerViewModel, dialog: MutableState<Any?>, completion: Continuation<*>?) =
    PlaybackStartLambda(player, dialog as MutableState<Boolean>, completion as Continuation<Any?>?)

/** An app event that names a section opens it (and leaves full screen). */
class NavigationEffect(
    val plan: MutableState<Any?>,
    val fullscreen: MutableState<Any?>,
    val viewModel: RadioViewModel,
    val streamState: State<Any?>,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val pending: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val section = AppEvents.navigation.value?.first ?: return
        fullscreen.value = false
        plan.value = section
        AppEvents.navigation.value = null
    }
}

/** A deep link naming a channel plays it once the sections are known. */
class DeepLinkEffect(
    val viewModel: RadioViewModel,
    val plan: MutableState<Any?>,
    val playlist: State<Any?>,
    val category: MutableState<Any?>,
    val keypad: PinGate,
    val playingChannel: MutableState<Any?>,
    val player: PlayerViewModel,
    val playingPlan: MutableState<Any?>,
    val focusedChannel: MutableState<Any?>,
    val fullscreen: MutableState<Any?>,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val pending: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val channelRef = AppEvents.deepLink.value ?: return
        val channel = viewModel.repository.findChannel(channelRef) ?: return
        AppEvents.deepLink.value = null
        plan.value = HomeSection.LIVE
        category.value = resolveChannelGroupLabel(viewModel, mutableStateOf(playlist.value as BrowseUiState), channelRef)
        openChannel(
            keypad, playingPlan as MutableState<HomeSection>, viewModel, player, focusedChannel as MutableState<Channel?>,
            playingChannel as MutableState<Channel?>, fullscreen as MutableState<Boolean>, ready, application,
            pending as MutableState<(() -> Unit)?>, channel,
        )
    }
}

/**
 * HomeScreen's player effect, keyed on [PlayerEvents.latest]: the tree's [PlayerResetLambda], which plays the
 * download or recording that [SharedStateHolder] hands on (its fifth state, the watch history, is read only).
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun PlayerEventEffect(
    keypad: PinGate,
    player: PlayerViewModel,
    ready: AtomicBoolean,
    application: TalmevioApplication,
    pending: MutableState<Any?>,
    playingChannel: MutableState<Any?>,
    fullscreen: MutableState<Any?>,
    selectedItem: MutableState<Any?>,
    watchHistory: State<Any?>,
    playerVisible: MutableState<Any?>,
    completion: O4.d_2<*>?,
) = PlayerResetLambda(keypad, player, ready, application, pending, playingChannel, fullscreen, selectedItem, watchHistory as MutableState<Any?>, playerVisible, completion)

/** A default section is chosen once while none is: the first that is not adult, else the first (the tree's body). */
@Suppress("UNCHECKED_CAST")
fun CategoryListEffect(categories: List<*>, category: MutableState<Any?>, completion: O4.d_2<*>?) =
    SelectFirstStreamLambda(categories as List<GroupHeader>, category, completion)

/** A live channel that the player still plays when the screen comes back is restored into its states (the tree's body). */
typealias PlayerResumeEffect = LoadLiveStreamLambda

/** The zap index follows the playing channel while the overlay is closed. */
class ZapIndexEffect(val entries: List<ZapEntry>, val currentRef: String?, val overlay: MutableState<Any?>, val index: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (overlay.value == true) return
        index.value = entries.indexOfFirst { it.channelRef == currentRef }.coerceAtLeast(0)
    }
}

/** Opening or closing the overlay forgets the held keys. */
class KeyResetEffect(val tracker: input.KeyRepeatTracker, val overlay: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.reset()
    }
}

/**
 * After a zap (its time in [requestAt]) the channel of the zap banner plays once no further zap
 * comes for the throttle's settle time, and the banner hides a while after: the tree's body, RefreshLoop
 * (its states in the order HomeScreen hands them; the stream's state is collectAsState's mutable one).
 */
@Suppress("UNCHECKED_CAST")
fun ZapRequestEffect(
    throttle: ZapThrottle,
    entries: List<ZapEntry>,
    currentRef: String?,
    requestAt: MutableState<Any?>,
    sessionMode: Boolean,
    sessionRows: List<*>,
    channels: List<Channel>,
    keypad: PinGate,
    viewModel: RadioViewModel,
    streamState: State<Any?>,
    ready: AtomicBoolean,
    application: TalmevioApplication,
    pending: MutableState<Any?>,
    playingChannel: MutableState<Any?>,
    player: PlayerViewModel,
    playingPlan: MutableState<Any?>,
    focusedChannel: MutableState<Any?>,
    fullscreen: MutableState<Any?>,
    banner: MutableState<Any?>,
    completion: Continuation<*>?,
) = RefreshLoop(
    throttle, entries as? ArrayList<*> ?: ArrayList(entries), currentRef ?: "", requestAt, sessionMode, sessionRows, channels,
    keypad, viewModel, streamState as MutableState<*>, ready, application, pending, playingChannel, player, playingPlan,
    focusedChannel, fullscreen, banner as MutableState<Any?>, completion,
)

/** Off zapping, the zap's pending index and its banner are cleared (the tree's body). */
typealias ZapTimerEffect = ClearPlayerLambda

/** The account's guide follows the account's mode. */
class ProviderEffect(val isTalmevio: Boolean, val viewModel: RadioViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RefreshLoop2(viewModel, scope, isTalmevio)
    }
}

/** The account's guide window follows the live channel that the watch session plays. */
class ProviderStreamEffect(val isTalmevio: Boolean, val viewModel: RadioViewModel, val channelRef: String?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PollingRefreshLoop(scope, isTalmevio, viewModel, channelRef)
    }
}

/** The content takes the focus when asked for (the side menu's move right). */
class PlanFocusEffect(val pending: MutableState<Any?>, val plan: MutableState<Any?>, val focus: FocusRequester, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pending.value == true) {
            pending.value = false
            runCatching { focus.requestFocus() }
        }
    }
}

/** The section list takes the focus when asked for (on the live plan). */
class CategoryPlanEffect(val pending: MutableState<Any?>, val plan: MutableState<Any?>, val focus: FocusRequester, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pending.value == true) {
            pending.value = false
            if (plan.value == HomeSection.LIVE) runCatching { focus.requestFocus() }
        }
    }
}

/**
 * On the radio plan the radio opens ([RadioViewModel.openRadio], the tree's CountrySelector): the
 * directory's countries seeded, then the last radio country of the source, else the device's.
 */
class StartPageEffect(val viewModel: RadioViewModel, val plan: MutableState<Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (plan.value == HomeSection.RADIOS) viewModel.openRadio()
    }
}
