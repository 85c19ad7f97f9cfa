package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import app.auth2.AppDataStore
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import app.auth2.WatchState
import app.data.Channel
import app.pin.gate.PinGate
import app.ui.components.CategoryItem
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.radio.BrowseUiState
import app.radio.RadioViewModel
import app.timer.RemoteKey
import app.timer.ZapThrottle
import app.watch2.WatchViewModel
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import parental.PinGuard
import app.media2.DataHolder2
import app.nav.NavDestinationLambda
import app.nav.NavRouteAction

/*
 * The actions that HomeScreen builds and hands to its menus, player and lists. Those that share a
 * class pick their body by [kind], as the compiled lambdas did.
 */

/** Makes the home screen's view model (kind 2, the only one built): [RadioViewModel] on the application's session and guide. */
class PlaylistVmCreator(
    val repository: PlaylistRepository,
    val api: StreamApiClient,
    val store: AppDataStore,
    val radio: DataHolder2,
    val pinGuard: PinGuard,
    val context: Context,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val application = context as TalmevioApplication
        return RadioViewModel(repository, api, store, radio, pinGuard, application.widSessionController, application.talmevioGuide)
    }
}

/** Two states' action: 0 back from the player, 1 and 3 the favourites, 2 the PIN dialog from the drawer, 4 and 5 a focus move. */
class StatePairAction(val first: MutableState<Any?>, val second: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The channel overlay closes first; without it the player closes.
            0 -> if (first.value == true) first.value = false else second.value = false
            1, 3 -> {
                first.value = HomeSection.LIVE
                second.value = " favorites"
            }
            2 -> {
                first.value = false
                second.value = true
            }
            // The focus moves once the live plan shows its sections (4) or the content (5).
            else -> second.value = true
        }
    }
}

/** Closes the drawer, then runs [action] (settings, recordings, main menu, playlists). */
class DrawerCloseAction(val action: () -> Unit, val drawerOpen: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        drawerOpen.value = false
        action()
    }
}

/** 0 and 1 close the drawer, 2 opens the PIN dialog. */
class ToggleAction(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 2
    }
}

/** Opens a plan (section) from the top bar (0) or the side menu (1); another plan starts at its first category. */
class PlanSelectAction(val plan: MutableState<Any?>, val category: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(section: Any?) {
        if (plan.value != section) category.value = null
        plan.value = section
    }
}

/** The drawer's plan choice: opens it and closes the drawer. */
class DrawerPlanAction(val plan: MutableState<Any?>, val category: MutableState<Any?>, val drawerOpen: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(section: Any?) {
        PlanSelectAction(plan, category, 0)(section)
        drawerOpen.value = false
    }
}

/** The drawer's favourites: the live plan's favourites, and the drawer closes (ToggleStatusAction's type 0). */
typealias DrawerCategoryAction = ToggleStatusAction

/** The next page of the channel list. */
class PageLoadAction(val viewModel: RadioViewModel, val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.loadNextPage()
}

/** The channel list's section again, from its first page. */
class PageRetryAction(val viewModel: RadioViewModel, val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.searchStations(viewModel.searchState.value.groupKey, null)
}

/** The player's overlay buttons: 0 retries the stream, 1 plays or pauses it. */
class ControllerToggle(val player: PlayerViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            PlayerActions(player, 5)(null)
        } else {
            player.setPlaying(!player.player.playWhenReady)
        }
    }
}

/**
 * The player's actions as the home screen hands them to its player (ShowControls): [PlayerActions]'
 * kinds, but for 4, the stream's text track the subtitle options choose (or none), and 5, the online
 * subtitle lookup in the language they name (the preferred one for null).
 */
class ControllerAction(controller: PlayerViewModel, kind: Int) : PlayerActions(controller, kind) {
    override fun invoke(p1: Any?): Any = when (action) {
        4 -> viewModel.selectTextTrack(p1 as app.stream.TextTrack?)
        5 -> viewModel.searchOnline(p1 as String?)
        else -> super.invoke(p1)
    }
}

/** Zaps to the previous (0) or next (1) channel while zapping is on; a held key's repeat count paces it. */
class ZapStepAction(
    val enabled: Boolean,
    val entries: List<ZapEntry>,
    val throttle: ZapThrottle,
    val currentRef: String?,
    val sessionMode: Boolean,
    val keypad: PinGate,
    sessionRows: List<*>,
    val channels: List<Channel>,
    val banner: MutableState<Any?>,
    val requestAt: MutableState<Any?>,
    val kind: Int,
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val sessionRows = sessionRows as List<NumberedChannel>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(repeatCount: Int) {
        if (!enabled) return
        zapChannel(
            ArrayList(entries), throttle, currentRef, sessionMode, keypad, sessionRows, channels,
            banner as MutableState<ZapEntry?>, requestAt as MutableState<Long>, if (kind == 0) -1 else 1, repeatCount,
        )
    }
}

/** A vertical swipe over the full-screen player zaps: up to the next channel, down to the previous. */
class SwipeZapGesture(
    val entries: List<ZapEntry>,
    val throttle: ZapThrottle,
    val currentRef: String?,
    val sessionMode: Boolean,
    val keypad: PinGate,
    sessionRows: List<*>,
    val channels: List<Channel>,
    val banner: MutableState<Any?>,
    val requestAt: MutableState<Any?>,
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val sessionRows = sessionRows as List<NumberedChannel>

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: PointerInputScope) {
        var dragged = 0f
        scope.detectVerticalDragGestures(onDragStart = { dragged = 0f }, onDragEnd = {
            val threshold = 80f * scope.density
            if (dragged <= -threshold || dragged >= threshold) {
                zapChannel(
                    ArrayList(entries), throttle, currentRef, sessionMode, keypad, sessionRows, channels,
                    banner as MutableState<ZapEntry?>, requestAt as MutableState<Long>, if (dragged < 0) 1 else -1, 0,
                )
            }
        }) { _, amount -> dragged += amount }
    }
}

/** The favourite button of the player: see [toggleFavorite]. */
class FavoriteAction(
    val channelRef: String?,
    val liveMode: MutableState<Any?>,
    val selectedItem: MutableState<Any?>,
    val watch: WatchViewModel,
    val playingChannel: MutableState<Any?>,
    val viewModel: RadioViewModel,
    val favoriteRefs: State<Any?>,
    val browseState: State<Any?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        toggleFavorite(
            channelRef, liveMode as MutableState<Boolean>, selectedItem as MutableState<PlaybackItem?>, watch,
            playingChannel as MutableState<Channel?>, viewModel, favoriteRefs as State<Set<String>>, browseState as State<BrowseUiState>,
        )
    }
}

/**
 * The channel info of the player: the playing channel's name, group and now/next in a toast, or the
 * selected title's name.
 */
class ChannelInfoAction(
    val player: PlayerViewModel,
    val viewModel: RadioViewModel,
    val context: Context,
    val playingChannel: MutableState<*>,
    val focusedChannel: MutableState<*>,
    val playingPlan: MutableState<*>,
    val selectedItem: MutableState<*>,
    val playerVisible: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val channel = playingChannel.value as Channel?
        val text = if (channel != null) listOfNotNull(channel.name, channel.groupTitle).joinToString(" · ")
        else (selectedItem.value as PlaybackItem?)?.title ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The record button of the player: the tree's [ToggleRecordingAction] (the picker state is its
 * notice dialog, the target the programme title, the playing channel the one recorded).
 */
@Suppress("UNCHECKED_CAST")
class CastLaunchAction(
    picker: MutableState<Any?>,
    target: MutableState<Any?>,
    playingChannel: MutableState<Any?>,
    context: Context,
    application: TalmevioApplication,
    scope: CoroutineScope,
    player: PlayerViewModel,
) : () -> Unit by toggleRecordingAction(picker as MutableState<Boolean>, target, playingChannel, context, application, scope, player)

/**
 * The recording notice's accept is the tree's [NoticeLambda] (kind 0: keeps the notice accepted, closes it and
 * records the playing channel under the target's title); the home screen's states are its flags.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun CastPickAction(
    picker: MutableState<Any?>,
    target: MutableState<Any?>,
    playingChannel: MutableState<Any?>,
    context: Context,
    application: TalmevioApplication,
    scope: CoroutineScope,
    player: PlayerViewModel,
): NoticeLambda = NoticeLambda(
    picker as MutableState<Boolean>, target as MutableState<Boolean>, playingChannel as MutableState<Boolean>,
    context, application, scope, player,
)

/**
 * The channel overlay's keys: up and down move through the channels, left and right through the
 * sections, OK plays the chosen channel; a held key moves on at the throttle's pace.
 */
class ChannelKeyHandler(
    val tracker: input.KeyRepeatTracker,
    val categoryIndex: Int,
    categories: List<*>,
    val entries: List<ZapEntry>,
    val canPageMore: Boolean,
    val zapIndex: MutableState<Any?>,
    val viewModel: RadioViewModel,
    val keypad: PinGate,
    val category: MutableState<Any?>,
    val sessionMode: Boolean,
    sessionRows: List<*>,
    val channels: List<Channel>,
    val streamState: State<Any?>,
    val ready: AtomicBoolean,
    val application: TalmevioApplication,
    val pending: MutableState<Any?>,
    val playingChannel: MutableState<Any?>,
    val player: PlayerViewModel,
    val playingPlan: MutableState<Any?>,
    val focusedChannel: MutableState<Any?>,
    val fullscreen: MutableState<Any?>,
    val overlay: MutableState<Any?>,
) : (RemoteKey) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    val sessionRows = sessionRows as List<NumberedChannel>

    @Suppress("UNCHECKED_CAST")
    val categories = categories as List<CategoryItem>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: RemoteKey): Boolean {
        if (overlay.value != true) return false
        val index = zapIndex.value as Int
        val step = tracker.step(key)
        when (key) {
            RemoteKey.UP -> zapIndex.value = (index - step).coerceAtLeast(0)
            RemoteKey.DOWN -> {
                val next = index + step
                // The last row asks for the next page while there is one.
                if (next >= entries.size - 1 && canPageMore) viewModel.loadNextPage()
                zapIndex.value = next.coerceAtMost((entries.size - 1).coerceAtLeast(0))
            }
            RemoteKey.LEFT, RemoteKey.RIGHT -> {
                if (categories.isEmpty()) return true
                val next = (categoryIndex + if (key == RemoteKey.LEFT) -1 else 1 + categories.size) % categories.size
                category.value = categories[(next + categories.size) % categories.size].key
                zapIndex.value = 0
            }
            RemoteKey.CENTER -> {
                overlay.value = false
                playAtIndex(
                    sessionMode, sessionRows, channels, keypad, viewModel, streamState as State<WatchState>, ready, application,
                    pending as MutableState<(() -> Unit)?>, playingPlan as MutableState<HomeSection>, player,
                    focusedChannel as MutableState<Channel?>, playingChannel as MutableState<Channel?>, fullscreen as MutableState<Boolean>, index,
                )
            }
            else -> return false
        }
        return true
    }
}

/**
 * HomeScreen's restart ([ScreenContentLambda4]) from HomeScreen's arguments (0: left while the player shows, 1: the home
 * layout): the route hands the settings and menu actions as built (SectionScreenLambda's NavRouteAction and
 * NavDestinationLambda), which the restart keeps as such.
 */
fun HomeScreenRestart(
    repository: PlaylistRepository, api: StreamApiClient, store: AppDataStore, radio: DataHolder2, pinGuard: PinGuard,
    onOpenSettings: () -> Unit, onOpenMenu: (Any?) -> Unit, section: HomeSection, onBack: () -> Unit, onExit: () -> Unit,
    onSetup: () -> Unit, onPlaylists: () -> Unit, onDownloads: () -> Unit, onNavigate: () -> Unit, changed: Int, changed1: Int,
    kind: Int,
): (Composer, Int) -> Unit = ScreenContentLambda4(
    repository, api, store, radio, pinGuard, onOpenSettings as NavRouteAction, onOpenMenu as NavDestinationLambda, section,
    onBack, onExit, onSetup, onPlaylists, onDownloads, onNavigate, changed, changed1, kind,
)

/** HomeScreen as its restart calls it: the route's actions as built, the second changed word named `default`. */
@Suppress("UNCHECKED_CAST")
internal fun HomeScreen(
    repository: PlaylistRepository, api: StreamApiClient, store: DeviceAuthApi, radio: DataHolder2, pinGuard: PinGuard,
    onOpenSettings: NavRouteAction, onOpenMenu: NavDestinationLambda, section: HomeSection, onBack: () -> Unit,
    onExit: () -> Unit, onSetup: () -> Unit, onPlaylists: () -> Unit, onDownloads: () -> Unit, onNavigate: () -> Unit,
    composer: Composer, changed: Int, default: Int,
) = HomeScreen(
    repository, api, store as AppDataStore, radio, pinGuard, onOpenSettings as () -> Unit, onOpenMenu as (Any?) -> Unit,
    section, onBack, onExit, onSetup, onPlaylists, onDownloads, onNavigate, composer, changed, default,
)
