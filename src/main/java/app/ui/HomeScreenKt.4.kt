package app.ui

import actions.BoundAction
import actions.TripleBoundAction
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.media3.exoplayer.ExoPlayer
import cast.CastDialogs
import cast.CastTarget
import categories.CategoryTrees
import app.ui.ContentViewModel
import eu.talmevio.iptv.TalmevioApplication
import events.AppEvents
import events.StatusMessage
import factory.InitializerFactory
import initial.InitialValue
import input.KeyRepeatTracker
import input.ZapTimer
import app.data.Channel
import model.OptionEntry
import model.SettingsRules
import app.search.MovieListViewModel
import app.search.SearchViewModel
import navrail.SideMenu
import parental.PinGuard
import pin.PinHolder
import platform.PlatformInfo
import player.PlayerController
import player.PlayerStatus
import player.PlayerSurfaceState
import player.TrackInfo
import playlist.CategoryData
import playlist.PlaylistVm
import registry.RegistryHolder
import remote.RemoteDevice
import repository.EpgEntry
import repository.EpgWindow
import app.playlist2.PlaylistRepository
import session.RegistrySession
import setters.StateSetter
import stream.BookmarkRepository
import stream.ChannelInfo
import stream.LiveStreamState
import app.auth2.StreamApiClient
import stream.StreamState
import sync.SyncEffect
import theme.AppColors
import theme.ThemeLocals
import topbar.CompactTopBar
import app.watch2.WatchViewModel
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This saver is shared by the focused and playing channel states. The restore function must
 * rebuild exactly what save stores, or a restored channel will differ from the one saved.
 */
@JvmField
val channelSaver: p3.q_2 =
    android.support.v4.media.session.b_2.W(ChannelSaverFunctions.save, ChannelRestoreFunctions.restore)

// Composes the home screen with an explicitly passed composer; every remembered value lives in the
// composer's slot table and is recreated only when its keys change.
fun HomeScreen(
    repository: PlaylistRepository,
    bookmarks: BookmarkRepository,
    streamApi: StreamApiClient,
    credentials: p3.j_2,
    registry: RegistryHolder,
    pinGuard: PinGuard,
    pins: PinHolder,
    pinState: OverlapPlan,
    onOpenSettings: X4.a_2,
    onOpenPlayer: X4.a_2,
    onOpenGuide: X4.a_2,
    onOpenSearch: X4.a_2,
    onOpenRecordings: X4.a_2,
    onOpenProfile: X4.a_2,
    composerParam: L.m_2,
    changed: Int,
    changed1: Int,
) {
    val composer = composerParam as L.q_2
    composer.a0(1444354470)
    // The view models outlive the Activity, so the factory is given the application context.
    val appContext = (composer.m(t0.P_2.c()) as Context).applicationContext
    val playlistCreator = PlaylistVmCreator(repository, bookmarks, streamApi, credentials, registry, appContext, 2)
    val playlistFactory = InitializerFactory(playlistCreator)
    composer.Z(1729797275)
    // This lookup is repeated for each view model. A missing owner is an error, and creation
    // extras come from the owner only when it has a default factory.
    val playlistOwner = u1.b_2.a(composer)
    if (playlistOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val playlistExtras = if (playlistOwner is HasDefaultViewModelProviderFactory) playlistOwner.defaultViewModelCreationExtras else t1.a_2.u
    val playlistModel = k4.m0_2.o(PlaylistVm::class, playlistOwner, playlistFactory, playlistExtras, composer)
    composer.w()
    val registryVm = playlistModel as PlaylistVm
    composer.Z(-960984380)
    // The session is rebuilt whenever registry is reported changed, so it always wraps the current
    // registry.
    val registryChanged = composer.g(registry)
    var sessionSlot = composer.P()
    val empty = L.l_2.a
    if (registryChanged || sessionSlot === empty) {
        sessionSlot = RegistrySession(registry)
        composer.k0(sessionSlot)
    }
    val session = sessionSlot as RegistrySession
    composer.w()
    val pinCreator = PinVmCreator(repository, 1)
    val pinFactory = InitializerFactory(pinCreator)
    composer.Z(1729797275)
    val pinOwner = u1.b_2.a(composer)
    if (pinOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val pinExtras = if (pinOwner is HasDefaultViewModelProviderFactory) pinOwner.defaultViewModelCreationExtras else t1.a_2.u
    val pinModel = k4.m0_2.o(PinVm::class, pinOwner, pinFactory, pinExtras, composer)
    composer.w()
    val bookmarksVm = pinModel as PinVm
    // StreamVmCreator backs three view models, and only the trailing integer differs: 2 for the
    // content model, 0 for the movie list, 1 for search.
    val contentCreator = StreamVmCreator(bookmarks, streamApi, 2)
    val contentFactory = InitializerFactory(contentCreator)
    composer.Z(1729797275)
    val contentOwner = u1.b_2.a(composer)
    if (contentOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val contentExtras = if (contentOwner is HasDefaultViewModelProviderFactory) contentOwner.defaultViewModelCreationExtras else t1.a_2.u
    val contentModel = k4.m0_2.o(ContentViewModel::class, contentOwner, contentFactory, contentExtras, composer)
    composer.w()
    val vodVm = contentModel as ContentViewModel
    val moviesCreator = StreamVmCreator(bookmarks, streamApi, 0)
    val moviesFactory = InitializerFactory(moviesCreator)
    composer.Z(1729797275)
    val moviesOwner = u1.b_2.a(composer)
    if (moviesOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val moviesExtras = if (moviesOwner is HasDefaultViewModelProviderFactory) moviesOwner.defaultViewModelCreationExtras else t1.a_2.u
    val moviesModel = k4.m0_2.o(MovieListViewModel::class, moviesOwner, moviesFactory, moviesExtras, composer)
    composer.w()
    val seriesVm = moviesModel as MovieListViewModel
    val searchCreator = StreamVmCreator(bookmarks, streamApi, 1)
    val searchFactory = InitializerFactory(searchCreator)
    composer.Z(1729797275)
    val searchOwner = u1.b_2.a(composer)
    if (searchOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val searchExtras = if (searchOwner is HasDefaultViewModelProviderFactory) searchOwner.defaultViewModelCreationExtras else t1.a_2.u
    val searchModel = k4.m0_2.o(SearchViewModel::class, searchOwner, searchFactory, searchExtras, composer)
    composer.w()
    val searchVm = searchModel as SearchViewModel
    val seriesItems = L.r_2.y(seriesVm.items(), composer)
    composer.Z(1729797275)
    val watchOwner = u1.b_2.a(composer)
    if (watchOwner == null) {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    val watchExtras = if (watchOwner is HasDefaultViewModelProviderFactory) watchOwner.defaultViewModelCreationExtras else t1.a_2.u
    // Unlike the five view models above, this one is requested with no factory.
    val watchModel = k4.m0_2.o(WatchViewModel::class, watchOwner, null, watchExtras, composer)
    composer.w()
    val watchVm = watchModel as WatchViewModel
    val watchItems = L.r_2.y(watchVm.items, composer)
    val watchHistory = L.r_2.y(watchVm.history, composer)
    val favoriteIdsState = L.r_2.y(watchVm.favoriteIds, composer)
    val watchProgress = L.r_2.y(watchVm.progress, composer)
    val context = composer.m(t0.P_2.c()) as Context
    composer.Z(-960934178)
    var selectedSlot = composer.P()
    if (selectedSlot === empty) {
        selectedSlot = L.r_2.Q(null)
        composer.k0(selectedSlot)
    }
    val selectedItem = selectedSlot as L.b0_2
    composer.w()
    composer.Z(-960924829)
    var cacheSlot = composer.P()
    if (cacheSlot === empty) {
        // This map is created once and never replaced. StreamStateEffect and ExternalPlayerAction
        // share the same instance, and as a LinkedHashMap it keeps insertion order.
        cacheSlot = LinkedHashMap<Any?, Any?>()
        composer.k0(cacheSlot)
    }
    val playerCache = cacheSlot as MutableMap<Any?, Any?>
    composer.w()
    val controller: PlayerController = k4.x_2.o(composer)
    val playlist = L.r_2.y(registryVm.playlistState(), composer)
    val streamState = L.r_2.y(registryVm.streamState(), composer)
    val categoryDataState = L.r_2.y(registryVm.categoryData(), composer)
    L.r_2.y(registryVm.syncState(), composer)
    val options: L.Y0_2 = L.r_2.y(registryVm.options(), composer)
    val favoriteStreamIds = L.r_2.y(registryVm.favoriteStreamIds(), composer)
    val optionValues = options.value as List<*>
    composer.Z(-960901865)
    // Option items are rebuilt only when the option list is reported changed. An empty list yields
    // no items.
    val optionsChanged = composer.g(optionValues)
    var optionSlot = composer.P()
    if (optionsChanged || optionSlot === empty) {
        val entries = options.value as List<*>
        optionSlot = entries.map { entry ->
            val option = entry as OptionEntry
            val code = option.code
            val label = option.label
            val extra = option.extra
            OptionItem(code, label, extra)
        }
        composer.k0(optionSlot)
    }
    val optionItems = optionSlot as List<*>
    composer.w()
    val accountInfo = L.r_2.y(registryVm.accountInfo(), composer)
    val expiryState = L.r_2.y(registryVm.expiryState(), composer)
    val messages = L.r_2.y(registryVm.messages(), composer)
    val downloads = L.r_2.y(registryVm.downloads(), composer)
    val recordings = L.r_2.y(registryVm.recordings(), composer)
    val reminders = L.r_2.y(registryVm.reminders(), composer)
    val surfaceState = L.r_2.y(controller.surfaceState(), composer)
    val playerState = L.r_2.y(controller.player(), composer)
    val statusState = L.r_2.y(controller.status(), composer)
    val trackInfoState = L.r_2.y(controller.trackInfo(), composer)
    val subtitleTracksState = L.r_2.y(controller.subtitleTracks(), composer)
    val volumeState = L.r_2.y(controller.volume(), composer)
    val errorCodeState = L.r_2.y(controller.errorCode(), composer)
    val updateInfo = L.r_2.y(registryVm.updateInfo(), composer)
    val lockState = L.r_2.y(bookmarksVm.lockState(), composer)
    val lockedIds = L.r_2.y(bookmarksVm.lockedIds(), composer)
    val lockedCategories = L.r_2.y(bookmarksVm.lockedCategories(), composer)
    val pinCode = L.r_2.y(bookmarksVm.pinCode(), composer)
    val unlockState = L.r_2.y(bookmarksVm.unlockState(), composer)
    val pinError = L.r_2.y(bookmarksVm.pinError(), composer)
    val pinPrompt = L.r_2.y(bookmarksVm.pinPrompt(), composer)
    val pinTimeout = L.r_2.y(bookmarksVm.pinTimeout(), composer)
    val unitKey = K4.l_2.a
    L.r_2.e(composer, PlaylistLoadEffect(registryVm, null), unitKey)
    // Each settings effect is keyed on just the value it applies. A changed buffer size, for
    // example, reruns only BufferSettingEffect.
    val epgEnabled: Boolean = SettingsRules.isEpgEnabled(currentPlaylist(playlist).settings())
    L.r_2.e(composer, EpgToggleEffect(registryVm, playlist, null), epgEnabled)
    val bufferMillis: Long? = currentPlaylist(playlist).settings().bufferMillis
    L.r_2.e(composer, BufferSettingEffect(controller, playlist, null), bufferMillis)
    val userAgent: String? = currentPlaylist(playlist).settings().userAgent
    L.r_2.e(composer, UserAgentEffect(controller, playlist, null), userAgent)
    // An empty locale list leaves language null.
    val locale: Locale? = LocaleHelper.firstLocale((composer.m(t0.P_2.c()) as Context).resources.configuration.locales)
    val language: String?
    if (locale != null) {
        language = locale.language
    } else {
        language = null
    }
    // A change in the audio language, the subtitle language or the device language reruns
    // LanguageEffect.
    L.r_2.g(
        currentPlaylist(playlist).settings().audioLanguage,
        currentPlaylist(playlist).settings().subtitleLanguage,
        language,
        LanguageEffect(language, controller, playlist, null),
        composer
    )
    val noInputs = arrayOf<Any>()
    composer.Z(-960747276)
    // When the masked bits of `changed` exceed the threshold, the plan initializer is rebuilt only
    // if pinState is reported changed. When they equal the threshold exactly, it is rebuilt on
    // every pass.
    val planChanged = ((changed and 0x1c00000) xor 0xc00000) > 8388608 && composer.g(pinState) ||
        (changed and 0xc00000) == 8388608
    var planSlot = composer.P()
    if (planChanged || planSlot === empty) {
        planSlot = InitialValue(3, pinState)
        composer.k0(planSlot)
    }
    val planInitializer = planSlot as X4.a_2
    composer.w()
    val planState = f3.a_2.X(noInputs, null, null, planInitializer, composer, 6) as L.b0_2
    val categoryState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.emptyCategory, composer, 6) as L.b0_2
    val queryState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.emptyQuery, composer, 6) as L.b0_2
    val sortMenuState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.closedSortMenu, composer, 6) as L.b0_2
    val noChannelInputs = arrayOf<Any>()
    val noFocusedChannel = SaveableDefaults.noFocusedChannel
    val saver = channelSaver
    // The focused and playing channel states are the only ones saved through channelSaver; every
    // other saveable state here passes no saver.
    val focusedChannelState = f3.a_2.W(noChannelInputs, saver, noFocusedChannel, composer)
    val searchBarState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenSearchBar, composer, 6) as L.b0_2
    val leftPanelState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenLeftPanel, composer, 6) as L.b0_2
    val rightPanelState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenRightPanel, composer, 6) as L.b0_2
    val detailsState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenDetails, composer, 6) as L.b0_2
    composer.Z(-960650782)
    var epgWindowSlot = composer.P()
    if (epgWindowSlot === empty) {
        epgWindowSlot = L.r_2.Q(EpgWindow(null, null))
        composer.k0(epgWindowSlot)
    }
    val epgWindowState = epgWindowSlot as L.b0_2
    composer.w()
    composer.Z(-960641774)
    var programmesSlot = composer.P()
    val noItems = L4.v_2.t
    if (programmesSlot === empty) {
        programmesSlot = L.r_2.Q(noItems)
        composer.k0(programmesSlot)
    }
    val programmesState = programmesSlot as L.b0_2
    composer.w()
    val focused = focusedChannel(focusedChannelState)
    val focusedEpgId = if (focused != null) focused.epgId else null
    // The effect is keyed on the focused channel's epgId. Moving focus between channels with the
    // same epgId does not reload, and having no focus gives a null key.
    L.r_2.e(composer, EpgLoadEffect(repository, focusedChannelState, epgWindowState, programmesState, null), focusedEpgId)
    val noPlayingInputs = arrayOf<Any>()
    val emptyItems: List<*> = noItems
    val playingChannelState = f3.a_2.W(noPlayingInputs, saver, SaveableDefaults.noPlayingChannel, composer)
    val playerVisibleState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.hiddenPlayer, composer, 6) as L.b0_2
    composer.Z(-960551932)
    var playingPlanSlot = composer.P()
    if (playingPlanSlot === empty) {
        playingPlanSlot = L.r_2.Q(null)
        composer.k0(playingPlanSlot)
    }
    val playingPlanState = playingPlanSlot as L.b0_2
    composer.w()
    val fullscreenState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.windowedPlayer, composer, 6) as L.b0_2
    L.r_2.e(composer, PlayerSetupEffect(controller, playingChannelState, playerVisibleState, null), unitKey)
    // This effect reruns for every new stream state value.
    val currentStream = streamState.value as StreamState?
    L.r_2.e(
        composer,
        StreamStateEffect(
            playerCache, controller, streamState, categoryDataState, playingChannelState, fullscreenState,
            selectedItem, playingPlanState, playerVisibleState, registryVm, null
        ),
        currentStream
    )
    composer.Z(-960369452)
    var overlaySlot = composer.P()
    if (overlaySlot === empty) {
        overlaySlot = L.r_2.Q(false)
        composer.k0(overlaySlot)
    }
    val overlayState = overlaySlot as L.b0_2
    composer.w()
    val playerVisible = isPlayerVisible(playerVisibleState)
    composer.Z(-960366990)
    val playerVisibleChanged = composer.g(playerVisibleState)
    var backSlot = composer.P()
    if (playerVisibleChanged || backSlot === empty) {
        // The action is rebuilt when playerVisibleState is reported changed, so it always writes
        // to the current state object.
        backSlot = StatePairAction(overlayState, playerVisibleState, 0)
        composer.k0(backSlot)
    }
    val closePlayerOnBack = backSlot as X4.a_2
    composer.w()
    h3.t_2.a(playerVisible, closePlayerOnBack, composer, 0)
    val visibleKey: Boolean = isPlayerVisible(playerVisibleState)
    val fullscreenKey: Boolean = isFullscreen(fullscreenState)
    composer.Z(-960353212)
    // The effect instance is rebuilt if either state object changes. It is rerun whenever either
    // of the two boolean keys changes.
    val fullscreenChanged = composer.g(playerVisibleState) or composer.g(fullscreenState)
    var fullscreenSlot = composer.P()
    if (fullscreenChanged || fullscreenSlot === empty) {
        fullscreenSlot = FullscreenEffect(playerVisibleState, fullscreenState, overlayState, null)
        composer.k0(fullscreenSlot)
    }
    val fullscreenEffect = fullscreenSlot as X4.e_2
    composer.w()
    L.r_2.f(visibleKey, fullscreenKey, fullscreenEffect, composer)
    composer.Z(-960336913)
    val menuFocusSlot = composer.P()
    val menuFocus = (if (menuFocusSlot === empty) A1.e_2.r(composer) else menuFocusSlot) as b0.l_2
    composer.w()
    composer.Z(-960335148)
    var focusPendingSlot = composer.P()
    if (focusPendingSlot === empty) {
        focusPendingSlot = L.r_2.Q(false)
        composer.k0(focusPendingSlot)
    }
    val playerFocusPending = focusPendingSlot as L.b0_2
    composer.w()
    val visibilityKey: Boolean = isPlayerVisible(playerVisibleState)
    composer.Z(-960332868)
    val visibilityChanged = composer.g(playerVisibleState) or composer.g(fullscreenState)
    var visibilitySlot = composer.P()
    if (visibilityChanged || visibilitySlot === empty) {
        visibilitySlot = PlayerVisibilityEffect(playerVisibleState, fullscreenState, null)
        composer.k0(visibilitySlot)
    }
    val visibilityEffect = visibilitySlot as X4.e_2
    composer.w()
    L.r_2.e(composer, visibilityEffect, visibilityKey)
    val focusKey: Boolean = isPlayerVisible(playerVisibleState)
    composer.Z(-960327329)
    val focusChanged = composer.g(playerVisibleState)
    var playerFocusSlot = composer.P()
    if (focusChanged || playerFocusSlot === empty) {
        playerFocusSlot = PlayerFocusEffect(playerFocusPending, playerVisibleState, menuFocus, null)
        composer.k0(playerFocusSlot)
    }
    val playerFocusEffect = playerFocusSlot as X4.e_2
    composer.w()
    L.r_2.e(composer, playerFocusEffect, focusKey)
    val liveGroups = currentPlaylist(playlist).liveGroups
    val movieGroups = currentPlaylist(playlist).movieGroups
    val seriesGroups = currentPlaylist(playlist).seriesGroups
    composer.Z(-960321192)
    // Categories are rebuilt when any of the three group lists changes. Flatten and filter below
    // then recompute from the new list.
    val groupsChanged = composer.g(liveGroups) or composer.g(movieGroups) or composer.g(seriesGroups)
    var categorySlot = composer.P()
    if (groupsChanged || categorySlot === empty) {
        categorySlot = buildCategories(
            currentPlaylist(playlist).liveGroups,
            currentPlaylist(playlist).movieGroups,
            currentPlaylist(playlist).seriesGroups
        )
        composer.k0(categorySlot)
    }
    var categories = categorySlot as List<*>
    composer.w()
    composer.Z(-960282490)
    val categoriesChanged = composer.g(categories)
    var flatSlot = composer.P()
    if (categoriesChanged || flatSlot === empty) {
        flatSlot = CategoryLists.flatten(categories)
        composer.k0(flatSlot)
    }
    val flatCategories = flatSlot as List<*>
    composer.w()
    val query = queryState.value as String?
    composer.Z(-960279602)
    val categoriesChangedForFilter = composer.g(categories)
    // The filter reruns when either the query or the category list changes.
    val filterChanged = composer.g(query) or categoriesChangedForFilter
    var filteredSlot = composer.P()
    if (filterChanged || filteredSlot === empty) {
        filteredSlot = CategoryLists.filter(queryState.value as String?, categories)
        composer.k0(filteredSlot)
    }
    val filteredCategories = filteredSlot as List<*>
    composer.w()
    val channelPageState = L.r_2.y(registryVm.channelPage(), composer)
    // The key is categories.size, not the list itself. A replacement list of the same length does
    // not rerun the selection effect.
    L.r_2.f(
        currentCategory(categoryState),
        categories.size,
        CategorySelectionEffect(registryVm, categories, categoryState, null),
        composer
    )
    composer.Z(-960247537)
    val categoryFocusSlot = composer.P()
    val categoryFocus = (if (categoryFocusSlot === empty) A1.e_2.r(composer) else categoryFocusSlot) as b0.l_2
    composer.w()
    val hasCategories: Boolean = !categories.isEmpty()
    // The key is only whether categories are empty. The effect reruns when categories appear or
    // vanish, not when a non-empty list changes.
    L.r_2.e(composer, CategoryFocusEffect(categories, categoryFocus, null), hasCategories)
    val pageChannels = currentPage(channelPageState).items
    val page = currentPage(channelPageState)
    composer.Z(-960238633)
    // The pager takes a snapshot of the page when it is built. It is rebuilt when the page or the
    // view model is reported changed.
    val pageChanged = composer.g(page) or composer.g(registryVm)
    var pagerSlot = composer.P()
    if (pageChanged || pagerSlot === empty) {
        val pageQuery = currentPage(channelPageState).query
        val loadMore = PageLoadAction(registryVm, 0)
        val latestPage = currentPage(channelPageState)
        // More items can load only when the query passes f5.r_2.l0 and fewer items than the limit
        // are present. For example, 40 of 50 allows it and 50 of 50 does not.
        val canLoadMore = f5.r_2.l0(latestPage.query) && latestPage.items.size < latestPage.limit
        val loading = currentPage(channelPageState).loading
        val retry = PageRetryAction(registryVm, 0)
        pagerSlot = ChannelPager(pageQuery, loadMore, canLoadMore, loading, retry)
        composer.k0(pagerSlot)
    }
    val pager = pagerSlot as ChannelPager
    composer.w()
    composer.Z(-960212849)
    val listFocusSlot = composer.P()
    val listFocus = (if (listFocusSlot === empty) A1.e_2.r(composer) else listFocusSlot) as b0.l_2
    composer.w()
    composer.Z(-960210641)
    val channelFocusSlot = composer.P()
    val channelFocus = (if (channelFocusSlot === empty) A1.e_2.r(composer) else channelFocusSlot) as b0.l_2
    composer.w()
    val overlayOpenKey: Boolean = isOverlayOpen(overlayState)
    val focusedForSync = focusedChannel(focusedChannelState)
    // This effect reruns when the overlay opens or closes, and when focus moves to a different
    // stream id.
    L.r_2.f(
        overlayOpenKey,
        if (focusedForSync != null) focusedForSync.streamId() else null,
        OverlaySyncEffect(pageChannels, overlayState, focusedChannelState, registryVm, playlist, categoryState, null),
        composer
    )
    val overlayFocusKey: Boolean = isOverlayOpen(overlayState)
    val focusedForFocus = focusedChannel(focusedChannelState)
    val focusedId = if (focusedForFocus != null) focusedForFocus.streamId() else null
    val categoryKey = currentCategory(categoryState)
    composer.Z(-960130794)
    var overlayFocusSlot = composer.P()
    // The effect is built once, without a key check, and keeps the first overlayState. That state
    // is never replaced, because its slot is also filled only once.
    if (overlayFocusSlot === empty) {
        overlayFocusSlot = OverlayFocusEffect(overlayState, channelFocus, null)
        composer.k0(overlayFocusSlot)
    }
    val overlayFocusEffect = overlayFocusSlot as X4.e_2
    composer.w()
    L.r_2.g(overlayFocusKey, focusedId, categoryKey, overlayFocusEffect, composer)
    composer.Z(-960120890)
    var applicationSlot = composer.P()
    if (applicationSlot === empty) {
        // The application is cast once and kept. An application class that is not
        // TalmevioApplication fails here with ClassCastException.
        applicationSlot = context.applicationContext as TalmevioApplication
        composer.k0(applicationSlot)
    }
    val application = applicationSlot as TalmevioApplication
    composer.w()
    val remoteDevices = L.r_2.y(application.services().remoteDevices, composer)
    composer.Z(-960114796)
    var castDialogSlot = composer.P()
    if (castDialogSlot === empty) {
        castDialogSlot = L.r_2.Q(false)
        composer.k0(castDialogSlot)
    }
    val castDialogState = castDialogSlot as L.b0_2
    composer.w()
    composer.Z(-960108932)
    var castTargetSlot = composer.P()
    if (castTargetSlot === empty) {
        castTargetSlot = L.r_2.Q(null)
        composer.k0(castTargetSlot)
    }
    val castTargetState = castTargetSlot as L.b0_2
    composer.w()
    composer.Z(-960106700)
    var castPickerSlot = composer.P()
    if (castPickerSlot === empty) {
        castPickerSlot = L.r_2.Q(false)
        composer.k0(castPickerSlot)
    }
    val castPickerState = castPickerSlot as L.b0_2
    composer.w()
    composer.Z(-960104766)
    var pendingSlot = composer.P()
    if (pendingSlot === empty) {
        pendingSlot = L.r_2.Q(null)
        composer.k0(pendingSlot)
    }
    val pendingActionState = pendingSlot as L.b0_2
    composer.w()
    composer.Z(773894976)
    composer.Z(-492369756)
    var scopeSlot = composer.P()
    if (scopeSlot === empty) {
        val scopeContext = L.r_2.C(composer)
        val scopeHolder = L.z_2(scopeContext)
        composer.k0(scopeHolder)
        scopeSlot = scopeHolder
    }
    composer.w()
    val scope = (scopeSlot as L.z_2).t
    composer.w()
    L.r_2.e(composer, CastStateEffect(controller, castDialogState, null), controller)
    composer.Z(-960091089)
    var startedSlot = composer.P()
    if (startedSlot === empty) {
        // An AtomicBoolean is not snapshot state, so flipping it from effects and actions causes
        // no recomposition. It is created once and shared by every playback path below.
        startedSlot = AtomicBoolean(false)
        composer.k0(startedSlot)
    }
    val playbackStarted = startedSlot as AtomicBoolean
    composer.w()
    val castTarget: CastTarget?
    if (isFullscreen(fullscreenState) &&
        ((playingPlanState.value as OverlapPlan?) != OverlapPlan.RADIOS && playingChannel(playingChannelState) != null)
    ) {
        val remoteDevice: RemoteDevice = currentRemoteDevice(remoteDevices)
        val launch = CastLaunchAction(castPickerState, castTargetState, playingChannelState, context, application, scope, controller)
        castTarget = CastTarget(remoteDevice, launch)
    } else {
        castTarget = null
    }
    // The effect is keyed on the event object, so reading the same event again does not rerun
    // navigation.
    val navigationEvent = AppEvents.navigation.value as K4.f?
    L.r_2.e(
        composer,
        NavigationEffect(planState, fullscreenState, registryVm, streamState, playbackStarted, application, pendingActionState, null),
        navigationEvent
    )
    // categories.size is part of the key, so the deep link effect gets another run whenever the
    // category count changes, including when categories first load.
    L.r_2.f(
        AppEvents.deepLink.value as String?,
        categories.size,
        DeepLinkEffect(
            registryVm, planState, playlist, categoryState, session, playingChannelState, controller,
            playingPlanState, focusedChannelState, fullscreenState, playbackStarted, application, pendingActionState, null
        ),
        composer
    )
    val playerEvent = PlayerEvents.latest.value as PlayerEvent?
    L.r_2.e(
        composer,
        PlayerEventEffect(
            session, controller, playbackStarted, application, pendingActionState, playingChannelState,
            fullscreenState, selectedItem, watchHistory, playerVisibleState, null
        ),
        playerEvent
    )
    // This effect still sees the playlist-built categories; the TALMEVIO replacement happens later.
    L.r_2.e(composer, CategoryListEffect(categories, categoryState, null), categories)
    val scaleModeName = currentPlaylist(playlist).settings().scaleMode()
    composer.Z(-959711312)
    val scaleChanged = composer.g(scaleModeName)
    var scaleSlot = composer.P()
    if (scaleChanged || scaleSlot === empty) {
        // The mode is matched by enum name, and a null or unknown name falls back to FIT. It is
        // rebuilt only when the stored name is reported changed.
        scaleSlot = VideoScaleMode.entries.firstOrNull { it.name == currentPlaylist(playlist).settings().scaleMode() }
        if (scaleSlot == null) {
            scaleSlot = VideoScaleMode.FIT
        }
        composer.k0(scaleSlot)
    }
    val scaleMode = scaleSlot as VideoScaleMode
    composer.w()
    val stream = streamState.value as StreamState?
    var liveStream: LiveStreamState?
    if (stream is LiveStreamState) {
        liveStream = stream
    } else {
        liveStream = null
    }
    // liveStreamId is set only for a live, non-archive stream. Archive playback and non-live
    // streams leave it null, and null is also the key value the provider stream effect then sees.
    val liveStreamId: String?
    if (liveStream != null) {
        if (liveStream.isArchive) {
            liveStream = null
        }
        if (liveStream != null) {
            liveStreamId = liveStream.channelId
        } else {
            liveStreamId = null
        }
    } else {
        liveStreamId = null
    }
    // Favourite status has three sources: the provider favourite ids for a live fullscreen stream,
    // the playlist's favourite ids for another fullscreen channel, and the watch list ids for the
    // selected item otherwise.
    val isFavorite: Boolean
    if (isFullscreen(fullscreenState) && liveStreamId != null) {
        isFavorite = (favoriteStreamIds.value as Set<*>).contains(liveStreamId)
    } else if (isFullscreen(fullscreenState)) {
        val channel = playingChannel(playingChannelState)
        if (channel == null) {
            isFavorite = false
        } else {
            val streamId = channel.streamId()
            // A channel without a stream id never counts as a favourite.
            isFavorite = !(streamId == null || !currentPlaylist(playlist).favoriteIds.contains(streamId))
        }
    } else {
        val selected = selectedItem.value as SelectedItem?
        isFavorite = !(selected == null || !(favoriteIdsState.value as Set<*>).contains(selected.id))
    }
    L.r_2.c(unitKey, ControllerAction(controller, 0), composer)
    L.r_2.e(composer, PlayerResumeEffect(controller, playingChannelState, fullscreenState, playingPlanState, null), unitKey)
    val isTalmevio = currentPlaylist(playlist).settings().providerType() == "TALMEVIO"
    composer.Z(-959518825)
    val categoryTree: CategoryTree?
    if (isTalmevio) {
        // Only TALMEVIO composes the tree. The surrounding group keeps this conditional call's
        // slots separate from the rest.
        categoryTree = CategoryTrees.rememberCategoryTree(categoryDataState.value as CategoryData?, null, composer, 2)
    } else {
        categoryTree = null
    }
    composer.w()
    if (isTalmevio) {
        // From here on, `categories` holds the tree's categories for TALMEVIO. flatCategories,
        // filteredCategories and the effects keyed above were all computed from the list built
        // from the playlist groups.
        categories = categoryTree?.categories ?: emptyItems
    }
    val activeCategory: String?
    if (isTalmevio) {
        activeCategory = categoryTree?.resolveCategory(currentCategory(categoryState))
    } else {
        activeCategory = currentCategory(categoryState)
    }
    // A missing id gives -1, which is clamped to 0. With an empty list the index is still 0, so
    // users of activeCategoryIndex must check the bounds themselves.
    var activeCategoryIndex = categories.indexOfFirst { (it as CategoryNode).id == activeCategory }
    if (activeCategoryIndex < 0) {
        activeCategoryIndex = 0
    }
    val treeChannels: List<*>
    if (isTalmevio && activeCategory != null) {
        treeChannels = categoryTree?.channelsOf(activeCategory) ?: emptyItems
    } else {
        treeChannels = emptyItems
    }
    val zapEntries: List<ZapEntry>
    if (isTalmevio) {
        zapEntries = treeChannels.map { item ->
            val numbered = item as NumberedChannel
            val info: ChannelInfo = numbered.info
            val id = info.id
            val name = info.name
            val logo = info.logo
            val number = numbered.number
            ZapEntry(id, name, logo, number)
        }
    } else {
        // For other providers a positive channel number wins, otherwise the 1-based position is
        // used. For example, the third entry with number 0 shows 3, and one with number 105 shows
        // 105.
        zapEntries = pageChannels.mapIndexed { index, item ->
            val position = index + 1
            val channel = item as Channel
            val streamId = channel.streamId()
            val number = channel.number
            var numberOrNull: Int? = number
            if (number <= 0) {
                numberOrNull = null
            }
            val displayNumber: Int = numberOrNull ?: position
            val name = channel.name
            val logo = channel.logo
            ZapEntry(streamId, name, logo, displayNumber)
        }
    }
    // TALMEVIO uses the same live, non-archive rule. Other providers take the playing channel's
    // stream id whatever the stream type, and null when nothing is playing.
    val currentChannelId: String?
    if (isTalmevio) {
        val currentStreamState = streamState.value as StreamState?
        var currentLive: LiveStreamState?
        if (currentStreamState is LiveStreamState) {
            currentLive = currentStreamState
        } else {
            currentLive = null
        }
        if (currentLive != null) {
            if (currentLive.isArchive) {
                currentLive = null
            }
            if (currentLive != null) {
                currentChannelId = currentLive.channelId
            } else {
                currentChannelId = null
            }
        } else {
            currentChannelId = null
        }
    } else {
        val channel = playingChannel(playingChannelState)
        if (channel != null) {
            currentChannelId = channel.streamId()
        } else {
            currentChannelId = null
        }
    }
    // TALMEVIO channels come from the category tree, so paging never applies to them.
    val canPageMore: Boolean
    if (!isTalmevio) {
        val morePage = currentPage(channelPageState)
        canPageMore = f5.r_2.l0(morePage.query) && morePage.items.size < morePage.limit
    } else {
        canPageMore = false
    }
    composer.Z(-959483856)
    var zapIndexSlot = composer.P()
    if (zapIndexSlot === empty) {
        zapIndexSlot = L.r_2.Q(0)
        composer.k0(zapIndexSlot)
    }
    val zapIndexState = zapIndexSlot as L.b0_2
    composer.w()
    composer.Z(-959482162)
    var keyTrackerSlot = composer.P()
    if (keyTrackerSlot === empty) {
        keyTrackerSlot = KeyRepeatTracker()
        composer.k0(keyTrackerSlot)
    }
    val keyTracker = keyTrackerSlot as KeyRepeatTracker
    composer.w()
    val zapOverlayKey: Boolean = isOverlayOpen(overlayState)
    // The key uses the first entry's id, not the whole list. A list that changes only after its
    // first entry therefore does not resync the zap index.
    val firstEntry = L4.m_2.x0(zapEntries) as ZapEntry?
    L.r_2.g(
        zapOverlayKey,
        activeCategory,
        if (firstEntry != null) firstEntry.id else null,
        ZapIndexEffect(zapEntries, currentChannelId, overlayState, zapIndexState, null),
        composer
    )
    val keyResetKey: Boolean = isOverlayOpen(overlayState)
    L.r_2.e(composer, KeyResetEffect(keyTracker, overlayState, null), keyResetKey)
    composer.Z(-959423956)
    var zapTimerSlot = composer.P()
    if (zapTimerSlot === empty) {
        zapTimerSlot = ZapTimer()
        composer.k0(zapTimerSlot)
    }
    val zapTimer = zapTimerSlot as ZapTimer
    composer.w()
    composer.Z(-959421408)
    var zapBannerSlot = composer.P()
    if (zapBannerSlot === empty) {
        zapBannerSlot = L.r_2.Q(null)
        composer.k0(zapBannerSlot)
    }
    val zapBannerState = zapBannerSlot as L.b0_2
    composer.w()
    composer.Z(-959419279)
    var zapRequestSlot = composer.P()
    if (zapRequestSlot === empty) {
        zapRequestSlot = L.r_2.Q(0L)
        composer.k0(zapRequestSlot)
    }
    val zapRequestState = zapRequestSlot as L.b0_2
    composer.w()
    val zapEnabled: Boolean
    // Zapping needs all six conditions at once: fullscreen, the LIVE plan, no overlay, no pending
    // action, and neither cast dialog open. Any one failing turns it off.
    if (isFullscreen(fullscreenState) &&
        (playingPlanState.value as OverlapPlan?) == OverlapPlan.LIVE &&
        !isOverlayOpen(overlayState) &&
        (pendingActionState.value as X4.a_2?) == null &&
        !(castDialogState.value as Boolean) &&
        !(castPickerState.value as Boolean)
    ) {
        zapEnabled = true
    } else {
        zapEnabled = false
    }
    // ZapRequestEffect is keyed on this number, so each new value triggers one run. Storing the
    // same value again does not.
    val zapRequest: Long = (zapRequestState.value as Number).toLong()
    L.r_2.e(
        composer,
        ZapRequestEffect(
            zapTimer, zapEntries, currentChannelId, zapRequestState, isTalmevio, treeChannels, pageChannels, session,
            registryVm, streamState, playbackStarted, application, pendingActionState, playingChannelState, controller,
            playingPlanState, focusedChannelState, fullscreenState, zapBannerState, null
        ),
        zapRequest
    )
    val zapEnabledKey: Boolean = zapEnabled
    L.r_2.e(composer, ZapTimerEffect(zapEnabled, zapTimer, zapBannerState, null), zapEnabledKey)
    val keyHandler = ChannelKeyHandler(
        keyTracker, activeCategoryIndex, categories, zapEntries, canPageMore, zapIndexState, registryVm, session,
        categoryState, isTalmevio, treeChannels, pageChannels, streamState, playbackStarted, application,
        pendingActionState, playingChannelState, controller, playingPlanState, focusedChannelState, fullscreenState,
        overlayState
    )
    val castDialogOpen = castDialogState.value as Boolean
    val openCastDialog = BoundAction(controller, 5, castDialogState)
    composer.Z(-959335822)
    var dismissCastSlot = composer.P()
    if (dismissCastSlot === empty) {
        dismissCastSlot = StateSetter(castDialogState, 20)
        composer.k0(dismissCastSlot)
    }
    val dismissCastDialog = dismissCastSlot as X4.a_2
    composer.w()
    // pendingTitle is null when no action is pending. Otherwise it is the playing channel's name,
    // or "" when no channel is playing or the channel has no name.
    val pendingTitle: String?
    if ((pendingActionState.value as X4.a_2?) != null) {
        val channel = playingChannel(playingChannelState)
        if (channel != null) {
            pendingTitle = channel.name ?: ""
        } else {
            pendingTitle = ""
        }
    } else {
        pendingTitle = null
    }
    val confirmPending = TripleBoundAction(controller, playbackStarted, pendingActionState, 3)
    composer.Z(-959322998)
    var dismissPendingSlot = composer.P()
    if (dismissPendingSlot === empty) {
        dismissPendingSlot = StateSetter(pendingActionState, 21)
        composer.k0(dismissPendingSlot)
    }
    val dismissPending = dismissPendingSlot as X4.a_2
    composer.w()
    val castPickerOpen = castPickerState.value as Boolean
    val castPicker = CastPickAction(castPickerState, castTargetState, playingChannelState, context, application, scope, controller)
    composer.Z(-959315987)
    var dismissPickerSlot = composer.P()
    if (dismissPickerSlot === empty) {
        dismissPickerSlot = StateSetter(castPickerState, 22)
        composer.k0(dismissPickerSlot)
    }
    val dismissCastPicker = dismissPickerSlot as X4.a_2
    composer.w()
    CastDialogs.Show(
        castDialogOpen, openCastDialog, dismissCastDialog, pendingTitle, confirmPending, dismissPending,
        castPickerOpen, castPicker, dismissCastPicker, composer, 100860288
    )
    val guideDialogState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.closedGuideDialog, composer, 6) as L.b0_2
    val registryDialogState = f3.a_2.X(arrayOf<Any>(), null, null, SaveableDefaults.closedRegistryDialog, composer, 6) as L.b0_2
    val isTalmevioProvider = currentPlaylist(playlist).settings().providerType() == "TALMEVIO"
    val providerEpgWindow: L.Y0_2 = L.r_2.y(registryVm.epgWindow(), composer)
    val programmeListState = L.r_2.y(registryVm.programmes(), composer)
    val epgStatusState = L.r_2.y(registryVm.epgStatus(), composer)
    val providerKey: Boolean = isTalmevioProvider
    L.r_2.e(composer, ProviderEffect(isTalmevioProvider, registryVm, null), providerKey)
    // The key is the provider type plus the live stream id. Switching to an archive stream turns
    // the id to null and reruns the effect.
    L.r_2.f(isTalmevioProvider, liveStreamId, ProviderStreamEffect(isTalmevioProvider, registryVm, liveStreamId, null), composer)
    val epgAvailable: Boolean
    if (isTalmevioProvider) {
        epgAvailable = true
    } else {
        epgAvailable = SettingsRules.isEpgEnabled(currentPlaylist(playlist).settings())
    }
    composer.Z(-959249194)
    var epgMessage: String?
    if (isTalmevioProvider && (providerEpgWindow.value as EpgWindow?) == null) {
        val status: StatusMessage? = k4.m0_2.j(currentEpgStatus(epgStatusState))
        composer.Z(-959245875)
        if (status == null) {
            epgMessage = null
        } else {
            val messageRes = status.messageRes
            val argument = status.argument
            // Each branch opens its own group key, so switching between the formatted and the
            // plain message keeps their remembered slots apart.
            if (argument != null) {
                composer.Z(966016079)
                epgMessage = k4.x_2.M(messageRes, arrayOf<Any>(argument), composer)
            } else {
                composer.Z(966017224)
                epgMessage = k4.x_2.N(composer, messageRes)
            }
            composer.w()
        }
        composer.w()
        if (epgMessage == null) {
            if (liveStreamId == null) {
                epgMessage = k4.x_2.N(composer, 2131558594)
            } else {
                epgMessage = null
            }
        }
    } else {
        epgMessage = null
    }
    composer.w()
    var epgWindow: EpgWindow?
    if (isTalmevioProvider) {
        epgWindow = providerEpgWindow.value as EpgWindow?
        if (epgWindow == null) {
            epgWindow = EpgWindow(null, null)
        }
    } else {
        epgWindow = epgWindowState.value as EpgWindow?
    }
    // For other providers the loaded programmes are kept only while the focused and playing
    // channels share a stream id (both null counts as equal). Otherwise an empty list is used.
    var programmes: List<*>?
    if (isTalmevioProvider) {
        programmes = programmeList(programmeListState)
    } else {
        programmes = loadedProgrammes(programmesState)
        val focusedProgrammeChannel = focusedChannel(focusedChannelState)
        val focusedProgrammeId = if (focusedProgrammeChannel != null) focusedProgrammeChannel.streamId() else null
        val playingProgrammeChannel = playingChannel(playingChannelState)
        if (focusedProgrammeId != (if (playingProgrammeChannel != null) playingProgrammeChannel.streamId() else null)) {
            programmes = null
        }
        if (programmes == null) {
            programmes = emptyItems
        }
    }
    composer.Z(-959220248)
    val epgWindowChanged = composer.g(epgWindow)
    var epgCallbackSlot = composer.P()
    // The callback is rebuilt whenever the EPG window is reported changed.
    if (epgWindowChanged || epgCallbackSlot === empty) {
        epgCallbackSlot = BoundAction(castTargetState, 6, epgWindow)
        composer.k0(epgCallbackSlot)
    }
    val epgCallback = epgCallbackSlot as X4.a_2
    composer.w()
    L.r_2.i(epgCallback, composer)
    composer.Z(-959213096)
    if (isGuideDialogOpen(guideDialogState)) {
        val focusedGuideChannel = focusedChannel(focusedChannelState)
        // The guide prefers the focused channel and falls back to the playing one.
        val dialogChannel = if (focusedGuideChannel == null) playingChannel(playingChannelState) else focusedGuideChannel
        val dialogChannelId: String?
        if (isTalmevioProvider) {
            dialogChannelId = liveStreamId
        } else {
            val focusedDialogChannel = focusedChannel(focusedChannelState)
            dialogChannelId = if (focusedDialogChannel != null) focusedDialogChannel.streamId() else null
        }
        composer.Z(-959204758)
        val guideChanged = composer.g(guideDialogState)
        var closeGuideSlot = composer.P()
        if (guideChanged || closeGuideSlot === empty) {
            closeGuideSlot = StateSetter(guideDialogState, 23)
            composer.k0(closeGuideSlot)
        }
        val closeGuide = closeGuideSlot as X4.a_2
        composer.w()
        f3.a_2.g(
            dialogChannel, epgWindow, repository, dialogChannelId, registry, closeGuide, epgMessage,
            if (isPlayerVisible(playerVisibleState)) programmes else emptyItems, true, composer, 117473792
        )
    }
    composer.w()
    composer.Z(-959178063)
    if (isRegistryDialogOpen(registryDialogState)) {
        composer.Z(-959173935)
        val dismissChanged = composer.g(registryDialogState)
        var dismissRegistrySlot = composer.P()
        if (dismissChanged || dismissRegistrySlot === empty) {
            dismissRegistrySlot = StateSetter(registryDialogState, 24)
            composer.k0(dismissRegistrySlot)
        }
        val dismissRegistry = dismissRegistrySlot as X4.a_2
        composer.w()
        composer.Z(-959172335)
        val confirmChanged = composer.g(registryDialogState)
        var confirmRegistrySlot = composer.P()
        if (confirmChanged || confirmRegistrySlot === empty) {
            confirmRegistrySlot = StateSetter(registryDialogState, 25)
            composer.k0(confirmRegistrySlot)
        }
        val confirmRegistry = confirmRegistrySlot as X4.a_2
        composer.w()
        k4.r0_2.d(registry, dismissRegistry, confirmRegistry, null, composer, 8)
    }
    composer.w()
    composer.Z(-959166692)
    if (isPlayerVisible(playerVisibleState)) {
        val player = playerState.value as ExoPlayer?
        val surface = surfaceState.value as PlayerSurfaceState?
        val channel = playingChannel(playingChannelState)
        val showControls = isFullscreen(fullscreenState) || (selectedItem.value as SelectedItem?) != null
        val zapBanner = zapBannerState.value as ZapEntry?
        val windowed = !isFullscreen(fullscreenState)
        val status: PlayerStatus = currentStatus(statusState)
        val trackInfo: TrackInfo = currentTrackInfo(trackInfoState)
        val fullscreen = isFullscreen(fullscreenState)
        val overlayOpen = isOverlayOpen(overlayState)
        val subtitleTracks = currentSubtitleTracks(subtitleTracksState)
        val volume = currentVolume(volumeState)
        val errorCode = currentErrorCode(errorCodeState)
        // The info action is null only when no channel is playing and the stream is not live.
        val infoAction =
            if (playingChannel(playingChannelState) == null && (streamState.value as StreamState?) !is LiveStreamState) null
            else PlayerInfoAction(
                controller, registryVm, context, playingChannelState, focusedChannelState, playingPlanState,
                selectedItem, playerVisibleState, 0
            )
        composer.Z(-959047098)
        val openGuide: X4.a_2?
        if (isFullscreen(fullscreenState) && ((playingPlanState.value as OverlapPlan?) == OverlapPlan.LIVE && epgAvailable)) {
            composer.Z(-959044599)
            val guideChanged = composer.g(guideDialogState)
            var openGuideSlot = composer.P()
            if (guideChanged || openGuideSlot === empty) {
                openGuideSlot = StateSetter(guideDialogState, 26)
                composer.k0(openGuideSlot)
            }
            openGuide = openGuideSlot as X4.a_2
            composer.w()
        } else {
            openGuide = null
        }
        composer.w()
        // epgWindow is never null here. The provider path substitutes EpgWindow(null, null), and
        // the local window state is seeded with that same empty window.
        var currentEpg: EpgEntry? = epgWindow!!.current
        // The current programme is passed only for fullscreen LIVE playback.
        if (!isFullscreen(fullscreenState) || (playingPlanState.value as OverlapPlan?) != OverlapPlan.LIVE) {
            currentEpg = null
        }
        // playingNumber is always the 1-based page position (index 4 gives 5) and ignores
        // channel.number, so it can differ from the zap entry's number. It is null when the
        // playing channel is not on the loaded page.
        val playingIndex = pageChannels.indexOfFirst { item ->
            val playing = playingChannel(playingChannelState)
            (item as Channel).streamId() == (if (playing != null) playing.streamId() else null)
        }
        var playingIndexOrNull: Int? = playingIndex
        if (playingIndex < 0) {
            playingIndexOrNull = null
        }
        val playingNumber = if (playingIndexOrNull != null) playingIndexOrNull + 1 else null
        val favoriteAction = FavoriteAction(
            liveStreamId, fullscreenState, selectedItem, watchVm, playingChannelState, registryVm,
            favoriteStreamIds, playlist
        )
        composer.Z(-959157590)
        val playerVisibleChangedForClose = composer.g(playerVisibleState)
        var closePlayerSlot = composer.P()
        if (playerVisibleChangedForClose || closePlayerSlot === empty) {
            closePlayerSlot = StateSetter(playerVisibleState, 27)
            composer.k0(closePlayerSlot)
        }
        val closePlayer = closePlayerSlot as X4.a_2
        composer.w()
        val toggleFirst = ControllerToggle(controller, 0)
        // Previous and next take identical inputs and differ only in the trailing integer.
        val zapPrevious = ZapStepAction(
            zapEnabled, zapEntries, zapTimer, currentChannelId, isTalmevio, session, treeChannels, pageChannels,
            zapBannerState, zapRequestState, 0
        )
        val zapNext = ZapStepAction(
            zapEnabled, zapEntries, zapTimer, currentChannelId, isTalmevio, session, treeChannels, pageChannels,
            zapBannerState, zapRequestState, 1
        )
        val toggleSecond = ControllerToggle(controller, 1)
        val action1 = ControllerAction(controller, 1)
        val action2 = ControllerAction(controller, 2)
        val action3 = ControllerAction(controller, 3)
        val action4 = ControllerAction(controller, 4)
        val action5 = ControllerAction(controller, 5)
        val action6 = ControllerAction(controller, 6)
        val action7 = ControllerAction(controller, 7)
        val action8 = ControllerAction(controller, 8)
        val externalPlayer = ExternalPlayerAction(watchVm, playerCache, context, playingChannelState, streamState)
        val action9 = ControllerAction(controller, 9)
        val action10 = ControllerAction(controller, 10)
        val action11 = ControllerAction(controller, 11)
        composer.Z(-959114575)
        var openOverlaySlot = composer.P()
        if (openOverlaySlot === empty) {
            openOverlaySlot = StateSetter(overlayState, 28)
            composer.k0(openOverlaySlot)
        }
        val openOverlay = openOverlaySlot as X4.a_2
        composer.w()
        composer.Z(-959112366)
        var closeOverlaySlot = composer.P()
        if (closeOverlaySlot === empty) {
            closeOverlaySlot = StateSetter(overlayState, 29)
            composer.k0(closeOverlaySlot)
        }
        val closeOverlay = closeOverlaySlot as X4.a_2
        composer.w()
        PlayerLayer(
            player, surface, channel, scaleMode, showControls, isFavorite, favoriteAction, closePlayer, toggleFirst,
            zapPrevious, zapNext, zapBanner, zapEnabled, toggleSecond, action1, windowed, status, action2,
            action3, trackInfo, action4, action5, action6, action7, action8, externalPlayer, subtitleTracks, action9,
            volume, action10, errorCode, action11, keyHandler, fullscreen, overlayOpen,
            openOverlay, closeOverlay,
            T.f.b(
                composer, -983895456,
                ChannelListContent(
                    categories, activeCategoryIndex, zapEntries, currentChannelId, isTalmevio, categoryTree, session,
                    zapIndexState, favoriteStreamIds, playlist, channelPageState, treeChannels, pageChannels,
                    registryVm, streamState, playbackStarted, application, pendingActionState, playingChannelState,
                    controller, playingPlanState, focusedChannelState, fullscreenState, overlayState, categoryState
                )
            ),
            infoAction, castTarget, openGuide, currentEpg, playingNumber, composer,
            8, 1073741824, 2097152, 14352384, 0
        )
        // This closes the group opened before the player-visible check, so the Z/w pairing stays
        // balanced on the early-return path too.
        composer.w()
        val restartScope = composer.x()
        if (restartScope != null) {
            restartScope.d(
                HomeScreenRestart(
                    repository, bookmarks, streamApi, credentials, registry, pinGuard, pins, pinState,
                    onOpenSettings, onOpenPlayer, onOpenGuide, onOpenSearch, onOpenRecordings, onOpenProfile,
                    changed, changed1, 0
                )
            )
        }
        // This return ends the function while the player is visible. None of the home layout below
        // is composed on this path, and the restart registered just above passes 0 as its trailing
        // argument.
        return
    }
    composer.w()
    composer.Z(-959030097)
    val contentFocusSlot = composer.P()
    val contentFocus = (if (contentFocusSlot === empty) A1.e_2.r(composer) else contentFocusSlot) as b0.l_2
    composer.w()
    composer.Z(-959028172)
    var planFocusSlot = composer.P()
    if (planFocusSlot === empty) {
        planFocusSlot = L.r_2.Q(false)
        composer.k0(planFocusSlot)
    }
    val planFocusPending = planFocusSlot as L.b0_2
    composer.w()
    // The plan focus effect reruns when its pending flag or the current plan changes; the category
    // focus effect below follows the same rule.
    val planFocusValue = planFocusPending.value as Boolean
    val planForFocus = currentPlan(planState)
    composer.Z(-959025285)
    val planChangedForFocus = composer.g(planState)
    var planFocusEffectSlot = composer.P()
    if (planChangedForFocus || planFocusEffectSlot === empty) {
        planFocusEffectSlot = PlanFocusEffect(planFocusPending, planState, contentFocus, null)
        composer.k0(planFocusEffectSlot)
    }
    val planFocusEffect = planFocusEffectSlot as X4.e_2
    composer.w()
    L.r_2.f(planFocusValue, planForFocus, planFocusEffect, composer)
    composer.Z(-959015980)
    var categoryFocusPendingSlot = composer.P()
    if (categoryFocusPendingSlot === empty) {
        categoryFocusPendingSlot = L.r_2.Q(false)
        composer.k0(categoryFocusPendingSlot)
    }
    val categoryFocusPending = categoryFocusPendingSlot as L.b0_2
    composer.w()
    val categoryFocusValue = categoryFocusPending.value as Boolean
    val planForCategory = currentPlan(planState)
    composer.Z(-959013073)
    val planChangedForCategory = composer.g(planState)
    var categoryPlanSlot = composer.P()
    if (planChangedForCategory || categoryPlanSlot === empty) {
        categoryPlanSlot = CategoryPlanEffect(categoryFocusPending, planState, categoryFocus, null)
        composer.k0(categoryPlanSlot)
    }
    val categoryPlanEffect = categoryPlanSlot as X4.e_2
    composer.w()
    L.r_2.f(categoryFocusValue, planForCategory, categoryPlanEffect, composer)
    // StartPageEffect reruns when the plan or the configured start page changes.
    L.r_2.f(
        currentPlan(planState),
        currentPlaylist(playlist).settings().startPage,
        StartPageEffect(registryVm, planState, null),
        composer
    )
    val isTv = k4.x_2.J(composer)
    val configurationLocal: L.I_2 = t0.P_2.a
    val screenWidthDp = (composer.m(configurationLocal) as Configuration).screenWidthDp
    val screenHeightDp = (composer.m(configurationLocal) as Configuration).screenHeightDp
    val compactLayout: Boolean
    // The compact layout needs a non-TV device narrower than 600 dp. A 411 dp phone is compact; a
    // TV is never compact, whatever its width.
    if (!isTv && screenWidthDp < 600) {
        compactLayout = true
    } else {
        compactLayout = false
    }
    // Any UI scale below 1.0, such as 0.9, counts as small.
    val smallScale = (composer.m(ThemeLocals.uiScale) as Number).toFloat() < 1.0f
    val menuBadges = L.r_2.y(registryVm.menuBadges(), composer)
    val homeContent: T.a_2 = T.f.b(
        composer, 285232875,
        HomeContent(
            onOpenGuide, onOpenSearch, menuBadges, playlist, repository, compactLayout, registryVm, onOpenRecordings,
            searchVm, session, watchVm, leftPanelState, rightPanelState, vodVm, planState, scaleMode, isFavorite,
            playerVisibleState, castTarget, pageChannels, isTalmevioProvider, epgWindow, epgAvailable, screenHeightDp,
            smallScale, guideDialogState, epgMessage, programmes, categoryState, searchBarState, menuFocus,
            optionItems, flatCategories, queryState, filteredCategories, contentFocus, pager, playingChannelState,
            playerState, surfaceState, fullscreenState, selectedItem, liveStreamId, favoriteStreamIds, controller,
            streamState, context, focusedChannelState, playingPlanState, epgWindowState, categoryDataState,
            playbackStarted, application, pendingActionState, updateInfo, categoryFocus, isTv, accountInfo, messages,
            expiryState, sortMenuState, downloads, recordings, reminders, seriesItems, favoriteIdsState, watchHistory,
            watchProgress, watchItems, seriesVm, playerCache, detailsState, lockState, unlockState, pinTimeout,
            bookmarksVm, lockedIds, lockedCategories, pinCode, pinError, pinPrompt
        )
    )
    SyncEffect.Attach(session, composer, 0)
    // Swipe zapping requires zapping to be enabled, at least one zap entry, and a device that is
    // not a television.
    val swipeEnabled = zapEnabled && !zapEntries.isEmpty() && !PlatformInfo.isTelevision()
    val modifierCompanion = X.n_2.b
    val rootModifier = k4.n0_2.i(
        androidx.compose.foundation.layout.d_2.e(modifierCompanion),
        swipeEnabled,
        SwipeZapGesture(
            zapEntries, zapTimer, currentChannelId, isTalmevio, session, treeChannels, pageChannels, zapBannerState,
            zapRequestState
        )
    )
    composer.Z(733328855)
    val topStart: X.i_2 = X.c_2.t
    val rootPolicy = w.m_2.c(topStart, false, composer)
    composer.Z(-1323940314)
    val rootHash = L.r_2.H(composer)
    val rootLocals = composer.C()
    val rootNodeFactory = s0.i_2.a()
    val rootContent = q0.W_2.i(rootModifier)
    if (composer.B() !is L.d_2) {
        L.r_2.J()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.F()) {
        composer.o(rootNodeFactory)
    } else {
        composer.n0()
    }
    L.r_2.X(composer, s0.i_2.c(), rootPolicy)
    L.r_2.X(composer, s0.i_2.d(), rootLocals)
    val rootSetHash = s0.i_2.b()
    if (composer.F() || composer.P() != rootHash) {
        kotlin.jvm.internal.k_2.y(rootHash, composer, rootHash, rootSetHash)
    }
    kotlin.jvm.internal.k_2.z(0, rootContent, L.D0_2.a(composer), composer, 2058660585)
    val boxScope = androidx.compose.foundation.layout.b_2.a
    // Compact screens show CompactTopBar with a drawer. Other screens show SideMenu beside the
    // content.
    if (compactLayout) {
        composer.Z(-75848904)
        composer.Z(967398995)
        var drawerSlot = composer.P()
        if (drawerSlot === empty) {
            drawerSlot = L.r_2.Q(false)
            composer.k0(drawerSlot)
        }
        val drawerOpen = drawerSlot as L.b0_2
        composer.w()
        val drawerOpenValue = drawerOpen.value as Boolean
        composer.Z(967401447)
        var closeDrawerSlot = composer.P()
        if (closeDrawerSlot === empty) {
            closeDrawerSlot = ToggleAction(drawerOpen, 0)
            composer.k0(closeDrawerSlot)
        }
        val closeDrawerOnBack = closeDrawerSlot as X4.a_2
        composer.w()
        h3.t_2.a(drawerOpenValue, closeDrawerOnBack, composer, 48)
        val boxModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion)
        composer.Z(733328855)
        val boxPolicy = w.m_2.c(topStart, false, composer)
        composer.Z(-1323940314)
        val boxHash = L.r_2.H(composer)
        val boxLocals = composer.C()
        val boxNodeFactory = s0.i_2.a()
        val boxContent = q0.W_2.i(boxModifier)
        if (composer.B() !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.F()) {
            composer.o(boxNodeFactory)
        } else {
            composer.n0()
        }
        L.r_2.X(composer, s0.i_2.c(), boxPolicy)
        L.r_2.X(composer, s0.i_2.d(), boxLocals)
        val boxSetHash = s0.i_2.b()
        if (composer.F() || composer.P() != boxHash) {
            kotlin.jvm.internal.k_2.y(boxHash, composer, boxHash, boxSetHash)
        }
        kotlin.jvm.internal.k_2.z(0, boxContent, L.D0_2.a(composer), composer, 2058660585)
        val columnModifier = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.d_2.e(modifierCompanion),
            AppColors.background(composer)
        )
        composer.Z(-483455358)
        val columnPolicy = w.r_2.a(w.h_2.c, X.c_2.F, composer)
        composer.Z(-1323940314)
        val columnHash = L.r_2.H(composer)
        val columnLocals = composer.C()
        val columnNodeFactory = s0.i_2.a()
        val columnContent = q0.W_2.i(columnModifier)
        if (composer.B() !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.F()) {
            composer.o(columnNodeFactory)
        } else {
            composer.n0()
        }
        L.r_2.X(composer, s0.i_2.c(), columnPolicy)
        L.r_2.X(composer, s0.i_2.d(), columnLocals)
        val columnSetHash = s0.i_2.b()
        if (composer.F() || composer.P() != columnHash) {
            kotlin.jvm.internal.k_2.y(columnHash, composer, columnHash, columnSetHash)
        }
        kotlin.jvm.internal.k_2.z(0, columnContent, L.D0_2.a(composer), composer, 2058660585)
        homeContent.invoke(
            androidx.compose.foundation.layout.d_2.g(kotlin.jvm.internal.k_2.F(modifierCompanion, 1.0f)),
            composer,
            48
        )
        val topBarPlan = currentPlan(planState)
        val planForFavorites = currentPlan(planState)
        val livePlan = OverlapPlan.LIVE
        // Favourites count as selected only on the LIVE plan with the exact " favorites" category
        // string, leading space included.
        val favoritesSelected = planForFavorites == livePlan && currentCategory(categoryState) == " favorites"
        // Plan choices are hidden for the TALMEVIO provider.
        val showPlans = !isTalmevioProvider
        composer.Z(-240052511)
        val topBarSelectChanged = composer.g(planState) or composer.g(categoryState)
        var topBarSelectSlot = composer.P()
        if (topBarSelectChanged || topBarSelectSlot === empty) {
            topBarSelectSlot = PlanSelectAction(planState, categoryState, 0)
            composer.k0(topBarSelectSlot)
        }
        val selectPlan = topBarSelectSlot as X4.c_2
        composer.w()
        composer.Z(-240045513)
        val topBarFavoritesChanged = composer.g(planState) or composer.g(categoryState)
        var topBarFavoritesSlot = composer.P()
        if (topBarFavoritesChanged || topBarFavoritesSlot === empty) {
            topBarFavoritesSlot = StatePairAction(planState, categoryState, 1)
            composer.k0(topBarFavoritesSlot)
        }
        val showFavorites = topBarFavoritesSlot as X4.a_2
        composer.w()
        CompactTopBar.Show(
            topBarPlan, favoritesSelected, selectPlan, showFavorites, onOpenSettings, pinGuard, onOpenPlayer,
            showPlans, composer,
            ((changed shr 12) and 0xe000) or (changed and 0x70000) or ((changed shr 9) and 0x380000)
        )
        composer.w()
        composer.v()
        composer.w()
        composer.w()
        composer.Z(-1704599298)
        // The edge gesture area exists only while the drawer is closed. Its effect is rebuilt when
        // the density changes.
        if (!(drawerOpen.value as Boolean)) {
            val density = composer.m(t0.f0_2.e) as M0.b_2
            val edgeModifier = androidx.compose.foundation.layout.d_2.q(
                androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.d_2.d(boxScope.align(modifierCompanion, X.c_2.w)),
                    20.0f, 0.0f, 2
                ),
                52.0f
            )
            composer.Z(-1704585350)
            val densityChanged = composer.g(density)
            var gestureSlot = composer.P()
            if (densityChanged || gestureSlot === empty) {
                gestureSlot = MenuGestureEffect(drawerOpen, density, null)
                composer.k0(gestureSlot)
            }
            val gestureEffect = gestureSlot as X4.e_2
            composer.w()
            w.m_2.a(n0.A_2.a(edgeModifier, unitKey, gestureEffect), composer, 0)
        }
        composer.w()
        composer.Z(-1704557421)
        // Every drawer action is built with drawerOpen, so each one can change it.
        if (drawerOpen.value as Boolean) {
            val drawerPlan = currentPlan(planState)
            val drawerFavoritesSelected = currentPlan(planState) == livePlan && currentCategory(categoryState) == " favorites"
            composer.Z(-1704549322)
            val drawerSelectChanged = composer.g(planState) or composer.g(categoryState)
            var drawerSelectSlot = composer.P()
            if (drawerSelectChanged || drawerSelectSlot === empty) {
                drawerSelectSlot = DrawerPlanAction(planState, categoryState, drawerOpen, 0)
                composer.k0(drawerSelectSlot)
            }
            val drawerSelectPlan = drawerSelectSlot as X4.c_2
            composer.w()
            composer.Z(-1704540759)
            val drawerFavoritesChanged = composer.g(planState) or composer.g(categoryState)
            var drawerFavoritesSlot = composer.P()
            if (drawerFavoritesChanged || drawerFavoritesSlot === empty) {
                drawerFavoritesSlot = DrawerCategoryAction(planState, categoryState, drawerOpen, 0)
                composer.k0(drawerFavoritesSlot)
            }
            val drawerShowFavorites = drawerFavoritesSlot as X4.a_2
            composer.w()
            composer.Z(-1704536976)
            // This uses the same flag test as the plan initializer, applied to onOpenSettings. The
            // recordings, pinGuard and player entries below repeat it with their own masks.
            val settingsChanged = ((changed and 0xe000000) xor 0x6000000) > 67108864 && composer.g(onOpenSettings) ||
                (changed and 0x6000000) == 67108864
            var settingsSlot = composer.P()
            if (settingsChanged || settingsSlot === empty) {
                settingsSlot = DrawerCloseAction(onOpenSettings, drawerOpen, 7)
                composer.k0(settingsSlot)
            }
            val drawerSettings = settingsSlot as X4.a_2
            composer.w()
            composer.Z(-1704534663)
            val recordingsChanged = ((changed1 and 0x380) xor 0x180) > 256 && composer.g(onOpenRecordings) ||
                (changed1 and 0x180) == 256
            var recordingsSlot = composer.P()
            if (recordingsChanged || recordingsSlot === empty) {
                recordingsSlot = DrawerCloseAction(onOpenRecordings, drawerOpen, 8)
                composer.k0(recordingsSlot)
            }
            val drawerRecordings = recordingsSlot as X4.a_2
            composer.w()
            composer.Z(-1704524350)
            val registryDialogChanged = composer.g(registryDialogState)
            var registrySlot = composer.P()
            if (registryDialogChanged || registrySlot === empty) {
                registrySlot = StatePairAction(drawerOpen, registryDialogState, 2)
                composer.k0(registrySlot)
            }
            val drawerRegistry = registrySlot as X4.a_2
            composer.w()
            composer.Z(-1704521644)
            val pinGuardChanged = ((changed and 0x70000) xor 0x30000) > 131072 && composer.g(pinGuard) ||
                (changed and 0x30000) == 131072
            var pinGuardSlot = composer.P()
            if (pinGuardChanged || pinGuardSlot === empty) {
                pinGuardSlot = DrawerCloseAction(pinGuard, drawerOpen, 9)
                composer.k0(pinGuardSlot)
            }
            val drawerPinGuard = pinGuardSlot as X4.a_2
            composer.w()
            composer.Z(-1704519504)
            val playerChanged = ((changed and 0x70000000) xor 0x30000000) > 536870912 && composer.g(onOpenPlayer) ||
                (changed and 0x30000000) == 536870912
            var playerSlot = composer.P()
            if (playerChanged || playerSlot === empty) {
                playerSlot = DrawerCloseAction(onOpenPlayer, drawerOpen, 10)
                composer.k0(playerSlot)
            }
            val drawerPlayer = playerSlot as X4.a_2
            composer.w()
            composer.Z(-1704517402)
            var dismissDrawerSlot = composer.P()
            if (dismissDrawerSlot === empty) {
                dismissDrawerSlot = ToggleAction(drawerOpen, 1)
                composer.k0(dismissDrawerSlot)
            }
            val dismissDrawer = dismissDrawerSlot as X4.a_2
            composer.w()
            h3.t_2.f(
                drawerPlan, drawerFavoritesSelected, showPlans, drawerSelectPlan, drawerShowFavorites, drawerSettings,
                drawerRecordings, drawerRegistry, drawerPinGuard, drawerPlayer, dismissDrawer, composer, 0, 6
            )
        }
        composer.w()
    } else {
        composer.Z(-70892314)
        val rowModifier = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.d_2.e(modifierCompanion),
            AppColors.background(composer)
        )
        composer.Z(693286680)
        val rowPolicy = w.W_2.a(w.h_2.a, X.c_2.C, composer)
        composer.Z(-1323940314)
        val rowHash = L.r_2.H(composer)
        val rowLocals = composer.C()
        val rowNodeFactory = s0.i_2.a()
        val rowContent = q0.W_2.i(rowModifier)
        if (composer.B() !is L.d_2) {
            L.r_2.J()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.F()) {
            composer.o(rowNodeFactory)
        } else {
            composer.n0()
        }
        L.r_2.X(composer, s0.i_2.c(), rowPolicy)
        L.r_2.X(composer, s0.i_2.d(), rowLocals)
        val rowSetHash = s0.i_2.b()
        if (composer.F() || composer.P() != rowHash) {
            kotlin.jvm.internal.k_2.y(rowHash, composer, rowHash, rowSetHash)
        }
        kotlin.jvm.internal.k_2.z(0, rowContent, L.D0_2.a(composer), composer, 2058660585)
        val menuPlan = currentPlan(planState)
        val menuFavoritesSelected = currentPlan(planState) == OverlapPlan.LIVE && currentCategory(categoryState) == " favorites"
        val showPlans = !isTalmevioProvider
        val menuModifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion)
        composer.Z(-1704504342)
        val menuSelectChanged = composer.g(planState) or composer.g(categoryState)
        var menuSelectSlot = composer.P()
        if (menuSelectChanged || menuSelectSlot === empty) {
            menuSelectSlot = PlanSelectAction(planState, categoryState, 1)
            composer.k0(menuSelectSlot)
        }
        val menuSelectPlan = menuSelectSlot as X4.c_2
        composer.w()
        composer.Z(-1704498368)
        val menuFavoritesChanged = composer.g(planState) or composer.g(categoryState)
        var menuFavoritesSlot = composer.P()
        if (menuFavoritesChanged || menuFavoritesSlot === empty) {
            menuFavoritesSlot = StatePairAction(planState, categoryState, 3)
            composer.k0(menuFavoritesSlot)
        }
        val menuShowFavorites = menuFavoritesSlot as X4.a_2
        composer.w()
        composer.Z(-1704493863)
        val categoryFocusChanged = composer.g(planState)
        var focusCategoriesSlot = composer.P()
        if (categoryFocusChanged || focusCategoriesSlot === empty) {
            focusCategoriesSlot = StatePairAction(planState, categoryFocusPending, 4)
            composer.k0(focusCategoriesSlot)
        }
        val focusCategories = focusCategoriesSlot as X4.a_2
        composer.w()
        composer.Z(-1704489705)
        val contentFocusChanged = composer.g(planState)
        var focusContentSlot = composer.P()
        if (contentFocusChanged || focusContentSlot === empty) {
            focusContentSlot = StatePairAction(planState, planFocusPending, 5)
            composer.k0(focusContentSlot)
        }
        val focusContent = focusContentSlot as X4.a_2
        composer.w()
        composer.Z(-1704482162)
        val registryDialogChanged = composer.g(registryDialogState)
        var openRegistrySlot = composer.P()
        if (registryDialogChanged || openRegistrySlot === empty) {
            openRegistrySlot = ToggleAction(registryDialogState, 2)
            composer.k0(openRegistrySlot)
        }
        val openRegistry = openRegistrySlot as X4.a_2
        composer.w()
        SideMenu.Show(
            menuPlan, menuFavoritesSelected, onOpenSettings, menuSelectPlan, menuShowFavorites, focusCategories,
            focusContent, pinGuard, onOpenPlayer, menuModifier, showPlans, openRegistry, composer,
            ((changed shr 18) and 0x380) or 0x30000000 or ((changed shl 6) and 0x1c00000) or ((changed shr 3) and 0xe000000),
            0
        )
        // The weight must be positive. With the constant 1.0 this never throws, and the content
        // fills the row width left after the side menu.
        if (!(1.0f > 0.0)) {
            val message = kotlin.jvm.internal.k_2.s("invalid weight ", 1.0f, "; must be greater than zero").toString()
            throw IllegalArgumentException(message)
        }
        val weight = l0.d_2.C(1.0f, Float.MAX_VALUE)
        homeContent.invoke(
            androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(weight, true)),
            composer,
            48
        )
    }
    composer.w()
    composer.v()
    composer.w()
    composer.w()
    composer.w()
    // The banner is emitted after the main layout inside the root box. Nothing is emitted when no
    // banner is set.
    val zapBanner = zapBannerState.value as ZapEntry?
    composer.Z(967582219)
    if (zapBanner != null) {
        ZapBanner(zapBanner, boxScope.align(modifierCompanion, X.c_2.u), composer, 0)
    }
    composer.w()
    composer.w()
    composer.v()
    composer.w()
    composer.w()
    // The normal exit registers the same restart with trailing argument 1. Both exits must pass
    // every parameter and both `changed` words through unchanged, or a restart would rebuild the
    // screen with different inputs.
    val restartScope = composer.x()
    if (restartScope != null) {
        restartScope.d(
            HomeScreenRestart(
                repository, bookmarks, streamApi, credentials, registry, pinGuard, pins, pinState,
                onOpenSettings, onOpenPlayer, onOpenGuide, onOpenSearch, onOpenRecordings, onOpenProfile,
                changed, changed1, 1
            )
        )
    }
}
