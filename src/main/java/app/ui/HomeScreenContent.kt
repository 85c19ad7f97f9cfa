/*
 * Composes the body of the home screen: an optional connection banner, the announcement host, and
 * a box that fills the remaining height and switches on the selected section among live TV,
 * movies, series and radio. HomeScreenContent holds as fields the states, callbacks and view
 * models this body needs, and its invoke wraps Content in a composable lambda that the runtime
 * calls with a modifier, composer and change mask. The branches read state values during
 * composition, so writing any of them recomposes the part that read it. They also build action
 * objects that write back into those same MutableState fields or call the shared view model and
 * stream resolver. prepareMovie in the companion stores a pending playback entry under the movie
 * id before it asks the resolver for the stream. HomeContent casts loosely typed states to these
 * field types and returns the bound invoke.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE") // MovieListViewModel (the movie navigator) is internal

package app.ui

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.exoplayer.ExoPlayer
import app.announcement.AnnouncementViewModel
import app.browse.MovieBrowser
import app.cast.CastRequest
import app.common.StateUpdate
import app.data.AccountSession
import app.data.Channel
import app.data.MovieExtras
import app.data.RadioCategory
import app.data.RadioStation
import app.data.SeriesFilter
import app.data.WatchProgress
import app.data.isPortalSource
import app.guide.GuideRepository
import app.guide.NowNext
import app.guideui.GuideScreen
import app.guideui.GuideScreenCompact
import app.home.LiveTvState
import app.home.MainViewModel
import app.live.ChannelList
import app.live.FilterChips
import app.live.GroupColumn
import app.live.GroupTabs
import app.live.ProgramDetails
import app.live.ProgramLine
import app.live.UpcomingList
import app.model.ChannelLoadReady
import app.model.ChannelLoadState
import app.model.Movie
import app.model.MovieInfo
import app.movieactions.MovieActions
import app.moviedetails.MovieDetailsScreen
import app.movies.MovieFailed
import app.search.MovieListViewModel
import app.movies.MovieListing
import app.movies.MovieLoaded
import app.movies.MovieNavigator
import app.movies.MovieScreenState
import app.movies.MovieSelected
import app.navigation.NavigatorCallback
import app.overlay.ChannelZapper
import app.playback.PlaybackManager
import app.player.PlayerController
import app.player.PlayerStatus
import app.radio.RadioCategoryColumn
import app.radio.RadioScreen
import app.radio.RadioStationColumn
import app.radio.toRadioStation
import app.references.NavigatorReference
import app.series.SeriesViewModel
import app.seriesui.SeriesScreen
import app.stream.StreamResolver
import app.util.AnnouncementHost
import app.util.MediaMetadata
import app.util.cleanTitle
import app.util.localizedString
import app.util.movieSubtitle
import app.viewmodel.ViewModelFactory
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean
import app.playlist2.PlaylistRepository
import app.radio.RadioViewModel
import app.search.SearchViewModel
import app.series.ChannelViewModel
import app.recording.ui.RecordControl
import app.playlist2.NowNextPair
import app.playlist2.NowNextProgramme
import androidx.compose.ui.focus.FocusRequester
import app.ui.components.CategoryItem
import app.player.PlayerViewModel
import app.auth2.WatchState
import app.data.RadioCountryEntity
import app.data.RadioStationEntity
import app.search.EntryState
import app.data.DownloadEntity
import app.data.VodEntity as VodItem
import app.data.EpgSeries as SeriesItem
import app.data.EpisodeEntity
import app.pin.gate.PinGate
import app.watch2.WatchViewModel
import app.radio.BrowseUiState
import app.player.PlayerState

/**
 * Fields are fixed at construction, so the screen changes through writes to the MutableState
 * fields, never by reassigning a field. Many of these holders are both read by Content and handed
 * to actions that write them, so a value set by a callback comes back here on the next
 * recomposition.
 */
class HomeScreenContent(
	val onRetry: () -> Unit,
	val onOpenDetails: () -> Unit,
	val contentState: State<Boolean>,
	val tabState: State<AccountSession>,
	val viewModelParams: PlaylistRepository,
	val isTablet: Boolean,
	val playlistState: MainViewModel,
	val onSelect: () -> Unit,
	val searchViewModel: SearchViewModel,
	val selectionState: StreamResolver,
	val playerState: PlaybackManager,
	val filterState: MutableState<String>,
	val titleState: MutableState<String>,
	val channelCallback: SeriesViewModel,
	val sectionState: MutableState<HomeSection>,
	val playerOverlay: PlayerOverlayState,
	val showPlayerControls: Boolean,
	val fullscreenState: MutableState<Boolean>,
	val channelZapper: ChannelZapper,
	val channels: List<Channel>,
	val useGuideLayout: Boolean,
	val nowNext: NowNext,
	val showProgramInfo: Boolean,
	val screenWidthDp: Int,
	val isNarrowLayout: Boolean,
	val programDetailsState: MutableState<Boolean>,
	val infoLabel: String?,
	val upcomingPrograms: List<Any?>,
	val selectedGroupState: MutableState<String?>,
	val searchQueryState: MutableState<String>,
	val listFocus: b0.l_2,
	val guideEntries: List<Any?>,
	val filterOptions: List<Any?>,
	val selectedFilterState: MutableState<String>,
	val groups: List<Any?>,
	val contentFocus: b0.l_2,
	val channelListStyle: ChannelListStyle,
	val currentChannelState: MutableState<Channel?>,
	val exoPlayerState: State<ExoPlayer?>,
	val playerStatusState: State<PlayerStatus>,
	val loadingState: MutableState<Boolean>,
	val pendingMediaState: MutableState<PlaybackItem?>,
	val playlistId: String?,
	val playbackOptionsState: State<Any?>,
	val playerController: PlayerController,
	val channelLoadState: State<ChannelLoadState>,
	val context: Context,
	val focusedChannelState: MutableState<Channel?>,
	val lastChannelState: MutableState<HomeSection?>,
	val focusedNowNextState: MutableState<NowNext?>,
	val liveTvState: State<LiveTvState>,
	val cancelFlag: AtomicBoolean,
	val application: TalmevioApplication,
	val errorState: MutableState<String?>,
	val epgState: State<Map<String, Any?>>,
	val groupFocus: b0.l_2,
	val alwaysShowFullInfo: Boolean,
	val radioCategoriesState: State<List<RadioCategory>>,
	val radioStationsState: State<List<RadioStation>>,
	val selectedRadioCategoryState: State<RadioCategory?>,
	val playingStationIdState: MutableState<String?>,
	val radioPlayingState: State<Boolean>,
	val radioBufferingState: State<Boolean>,
	val radioStatusState: State<String?>,
	val movieScreenState: State<MovieScreenState>,
	val favoriteMovieIdsState: State<Set<String>>,
	val movieProgressState: State<Map<String, WatchProgress>>,
	val movieExtrasState: State<Map<String, MovieExtras>>,
	val sourceNameState: State<String>,
	val movieNavigator: MovieNavigator,
	val pendingPlayback: MutableMap<String, PendingPlayback>,
	val movieSearchQueryState: MutableState<String>,
	val movieListState: State<List<Any?>>,
	val movieLoadingState: State<Boolean>,
	val messageState: State<String?>,
	val contentNavigator: ContentNavigator,
	val seriesListState: State<List<Any?>>,
	val seriesFilterState: State<SeriesFilter?>,
	val seriesGroupsState: State<List<Any?>>,
	val seriesLoadingState: State<Boolean>,
	val seriesRefreshingState: State<Boolean>
) {
	// HomeScreen composes this as its content lambda (modifier, composer, changed; HomeContent hands it on): that runs Content.
	fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
		// The instance is a parameter, so that a new one (new sections, channels...) is composed, not skipped.
		val content: @Composable (HomeScreenContent, Modifier) -> Unit = { home, contentModifier -> home.Content(contentModifier) }
		(content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, modifier, composer, 0)
	}

	// Builds a vertical stack: banner and announcements at their own height, then the section box.
	// The body is chosen from sectionState's ordinal, with 0 for live TV, 1 for movies, 2 for
	// series and 3 for radio, and any other ordinal leaves the box empty.
	@Composable
	fun Content(contentModifier: Modifier) {
		Column(contentModifier) {
			// The banner appears only while contentState is true and the session source's provider
			// equals the fixed provider tag. With any other provider it never appears, even when
			// contentState is true.
			if (contentState.value && tabState.value.source.provider == "TALMEVIO") {
				ConnectionBanner(onRetry, null)
			}
			// viewModel() keeps the AnnouncementViewModel in the nearest ViewModelStoreOwner, so
			// the factory runs only on first creation. Later recompositions get the same instance
			// even if viewModelParams changes.
			val announcementViewModel = viewModel<AnnouncementViewModel>(
				factory = ViewModelFactory(ViewModelCreator(viewModelParams, 0))
			)
			// The announcement host shares onRetry with the banner, so both retry through the same
			// callback.
			AnnouncementHost(announcementViewModel, onRetry, onOpenDetails, null)
			// weight(1f) gives this box the height left after the banner and announcements, so
			// section content cannot push those two off screen.
			Box(Modifier.weight(1f).fillMaxWidth()) {
				// Reading sectionState.value here subscribes the box, so switching sections
				// recomposes this whole when block.
				when (sectionState.value.ordinal) {
					0 -> {
						// When isTablet is false, live TV is a side-by-side row of panes. When it
						// is true, the panes are stacked in a column with the player on top.
						if (!isTablet) {
							Row(Modifier.fillMaxSize()) {
								// In guide layout GuideScreen replaces both the group pane and the
								// channel pane. Otherwise GroupColumn and ChannelList are placed
								// side by side.
								if (useGuideLayout) {
									// These four reads subscribe this branch, so a change in live
									// TV data, load state, group or search text recomposes
									// GuideScreen.
									val liveTv = liveTvState.value
									val loadState = channelLoadState.value
									val selectedGroup = selectedGroupState.value
									val searchQuery = searchQueryState.value
									// remember is keyed on both the resolver and the group state
									// holder, so the same action instance survives recompositions.
									// It is rebuilt only when one of those two objects is
									// replaced.
									val onGroupSelect = remember(selectionState, selectedGroupState) {
										GroupSelectAction(selectionState, selectedGroupState, 2)
									}
									// Each remembered callback is keyed on the holder it writes,
									// so its identity stays stable while that holder is the same.
									val onFullscreen = remember(fullscreenState) { StateAction(fullscreenState, 9) }
									val onResolve = remember(selectionState) { ResolverAction(selectionState, 1) }
									val onSearchChange = remember(searchQueryState) { StateUpdate(searchQueryState, 25) }
									GuideScreen(
										liveTv, loadState, selectedGroup, onGroupSelect,
										MainViewModelAction(playlistState, 3), MainViewModelAction(playlistState, 4),
										CatchupAction(selectionState, playlistState, channelLoadState, cancelFlag, application, errorState, 1),
										onFullscreen, contentFocus, groupFocus, onResolve, searchQuery, onSearchChange,
										listFocus, guideEntries
									)
								} else {
									// List layout: the group pane takes weight 22, and the filter
									// chips sit inside its trailing content.
									val selectedGroup = selectedGroupState.value
									val onGroupSelect = remember(selectionState, selectedGroupState) {
										GroupSelectAction(selectionState, selectedGroupState, 3)
									}
									GroupColumn(groups, selectedGroup, onGroupSelect, groupFocus, Modifier.weight(22f).fillMaxHeight()) {
										// The chip callback writes selectedFilterState directly,
										// which recomposes this branch and the chips with the new
										// choice.
										FilterChips(filterOptions, selectedFilterState.value, { selectedFilterState.value = it })
									}
									// The channel list gets the focused id, the favorites from the
									// account session, the selected group and the EPG map. Reading
									// each of them here makes any change to them redraw the list.
									val focusedId = focusedChannelState.value?.id
									val favoriteIds = tabState.value.favoriteChannelIds
									val group = selectedGroupState.value
									val epg = epgState.value
									// PlayAction receives every state a channel switch touches
									// (focus, current channel, last section, loading, error,
									// fullscreen), so a tap can update all of them together.
									ChannelList(
										channels, focusedId, favoriteIds,
										PlayAction(focusedChannelState, fullscreenState, selectionState, currentChannelState, playlistState,
											playerController, lastChannelState, loadingState, cancelFlag, application, errorState, 1),
										listFocus, Modifier.weight(30f).fillMaxHeight(), group, epg, contentFocus, channelListStyle
									)
								}
								// With the list layout the row weights are 22, 30 and 43, so the
								// player column gets 43/95, about 45 percent of the width.
								Column(Modifier.weight(43f).fillMaxHeight().padding(horizontal = 10.dp)) {
									val player = exoPlayerState.value
									val status = playerStatusState.value
									val current = currentChannelState.value
									// The panel counts as busy while loading is set or while a
									// pending media item waits; either one alone is enough.
									val busy = loadingState.value || pendingMediaState.value != null
									val onFullscreen = remember(fullscreenState) { StateAction(fullscreenState, 6) }
									// Channel info is offered only once a channel is playing or the channel list has loaded.
									val onChannelInfo = if (currentChannelState.value == null && channelLoadState.value !is ChannelLoadReady) {
										// Null means the panel gets no channel-info callback in
										// this state.
										null
									} else {
										ChannelInfoAction(playerController, playlistState, context, currentChannelState, focusedChannelState,
											lastChannelState, pendingMediaState, fullscreenState, 2)
									}
									// channelNumber is the 1-based position of the playing channel
									// in the list shown: index 0 gives 1 and index 4 gives 5. When
									// no entry matches, indexOfFirst returns -1 and the number is
									// null.
									val channelIndex = channels.indexOfFirst { it.id == currentChannelState.value?.id }
									val channelNumber = if (channelIndex >= 0) channelIndex + 1 else null
									// Guide layout shows the shared nowNext. List layout shows the
									// focused channel's now/next only when the focused channel is
									// the one playing, otherwise null, so the panel never shows
									// guide data for a channel that is only highlighted.
									val playerNowNext = if (useGuideLayout) {
										nowNext
									} else {
										val focusedNowNext = focusedNowNextState.value
										if (focusedChannelState.value?.id == currentChannelState.value?.id) focusedNowNext else null
									}
									// PlayerPanel has weight 1.25 against ProgramDetails' weight
									// 1, so with full info the player gets 1.25/2.25, about 56
									// percent of the column height. In the other modes no other
									// child is weighted, so it takes all the remaining height.
									PlayerPanel(
										player, status, current, playerOverlay, busy, showPlayerControls,
										PlaybackAction(playlistId, loadingState, pendingMediaState, playerState, currentChannelState,
											playlistState, playbackOptionsState, tabState, 2),
										onFullscreen, PlayerAction(playerController, 3), onChannelInfo, channelZapper, channelNumber,
										playerNowNext, false, Modifier.fillMaxWidth().weight(1.25f)
									)
									// Example: with showProgramInfo true and alwaysShowFullInfo
									// false, a narrow layout at 360 dp gives 360 < 380, so
									// COMPACT_LINE. A normal layout at 420 dp gives 420 < 500, so
									// COMPACT_LINE, and at 600 dp it gives FULL.
									// alwaysShowFullInfo forces FULL whatever the width.
									val infoMode = if (!showProgramInfo) ProgramInfoMode.HIDDEN
										else if (alwaysShowFullInfo) ProgramInfoMode.FULL
										else if (!showProgramInfo) ProgramInfoMode.HIDDEN
										else if (screenWidthDp < (if (isNarrowLayout) 380 else 500)) ProgramInfoMode.COMPACT_LINE
										else ProgramInfoMode.FULL
									// HIDDEN draws nothing, so the player panel keeps the whole
									// column.
									when (infoMode) {
										ProgramInfoMode.FULL -> {
											// Full details follow the focused channel and fall
											// back to the playing one when nothing is focused,
											// while the now/next data passed is always the shared
											// nowNext.
											val channel = focusedChannelState.value ?: currentChannelState.value
											val onProgramClick = remember(programDetailsState) { StateAction(programDetailsState, 8) }
											ProgramDetails(channel, nowNext, onProgramClick, Modifier.fillMaxWidth().weight(1f), infoLabel,
												upcomingPrograms, null, false)
										}
										// ProgramLine has no weight, so it takes only its own
										// height under the player.
										ProgramInfoMode.COMPACT_LINE -> {
											val onProgramClick = remember(programDetailsState) { StateAction(programDetailsState, 7) }
											ProgramLine(nowNext, onProgramClick, Modifier.fillMaxWidth().padding(top = 6.dp), infoLabel)
										}
										else -> {}
									}
								}
							}
						} else {
							// Tablet live layout: a single column with the player and its program
							// info first, then the channel browser.
							Column(X.a_2.b(Modifier.fillMaxSize(), w.A_2(3, 11))) {
								// Player and program info appear only while a channel is set;
								// without one, the browser below fills the column.
								if (currentChannelState.value != null) {
									val player = exoPlayerState.value
									val status = playerStatusState.value
									val current = currentChannelState.value
									val busy = loadingState.value || pendingMediaState.value != null
									val onFullscreen = remember(fullscreenState) { StateAction(fullscreenState, 4) }
									val onChannelInfo = if (currentChannelState.value == null && channelLoadState.value !is ChannelLoadReady) {
										null
									} else {
										ChannelInfoAction(playerController, playlistState, context, currentChannelState, focusedChannelState,
											lastChannelState, pendingMediaState, fullscreenState, 1)
									}
									// Same numbering rule as the row layout: 1-based index in the
									// list, or null when no entry matches.
									val channelIndex = channels.indexOfFirst { it.id == currentChannelState.value?.id }
									val channelNumber = if (channelIndex >= 0) channelIndex + 1 else null
									val playerNowNext = if (useGuideLayout) {
										nowNext
									} else {
										val focusedNowNext = focusedNowNextState.value
										if (focusedChannelState.value?.id == currentChannelState.value?.id) focusedNowNext else null
									}
									PlayerPanel(
										player, status, current, playerOverlay, busy, showPlayerControls,
										PlaybackAction(playlistId, loadingState, pendingMediaState, playerState, currentChannelState,
											playlistState, playbackOptionsState, tabState, 1),
										onFullscreen, PlayerAction(playerController, 2), onChannelInfo, channelZapper, channelNumber,
										playerNowNext, false, Modifier.fillMaxWidth().aspectRatio(1.7777778f)
									)
									// Here alwaysShowFullInfo is not consulted, and FULL and
									// COMPACT_LINE draw the same line and upcoming list below, so
									// only HIDDEN changes the output.
									val infoMode = if (!showProgramInfo) ProgramInfoMode.HIDDEN
										else if (screenWidthDp < (if (isNarrowLayout) 380 else 500)) ProgramInfoMode.COMPACT_LINE
										else ProgramInfoMode.FULL
									if (infoMode != ProgramInfoMode.HIDDEN) {
										// In list layout the focused channel's now/next is used
										// only when it matches the playing channel; otherwise an
										// empty NowNext is shown instead.
										var lineNowNext = nowNext
										if (!useGuideLayout) {
											var focusedNowNext: NowNext? = focusedNowNextState.value
											if (focusedChannelState.value?.id != currentChannelState.value?.id) {
												focusedNowNext = null
											}
											lineNowNext = focusedNowNext ?: NowNext(null, null)
										}
										// The shared 10 dp horizontal padding keeps the program
										// line and the upcoming list aligned.
										val onProgramClick = remember(programDetailsState) { StateAction(programDetailsState, 5) }
										val horizontalPadding = 10.dp
										ProgramLine(lineNowNext, onProgramClick,
											Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = 4.dp), infoLabel)
										// Show two upcoming entries while a current program is known, otherwise one.
										val nextPrograms = remember(upcomingPrograms, lineNowNext) {
											// Example: with five upcoming entries and a known
											// current programme the first two are shown, and with
											// no current programme only the first one is shown.
											// remember recomputes this only when the list or
											// lineNowNext changes.
											val taken = upcomingPrograms.take(if (lineNowNext.current != null) 2 else 1)
											if (taken.isEmpty()) upcomingPrograms.take(1) else taken
										}
										// The upcoming list is capped at 170 dp high so it cannot
										// squeeze the browser below it.
										if (nextPrograms.isNotEmpty()) {
											UpcomingList(nextPrograms,
												Modifier.fillMaxWidth().heightIn(max = 170.dp).padding(horizontal = horizontalPadding))
										}
									}
								}
								// GuideScreenCompact gets weight(1f), so it fills the height left
								// under the player.
								if (useGuideLayout) {
									val liveTv = liveTvState.value
									val loadState = channelLoadState.value
									val selectedGroup = selectedGroupState.value
									val searchQuery = searchQueryState.value
									val listModifier = Modifier.weight(1f).fillMaxWidth()
									val onGroupSelect = remember(selectionState, selectedGroupState) {
										GroupSelectAction(selectionState, selectedGroupState, 1)
									}
									val onFullscreen = remember(fullscreenState) { StateAction(fullscreenState, 3) }
									val onResolve = remember(selectionState) { ResolverAction(selectionState, 0) }
									val onSearchChange = remember(searchQueryState) { StateUpdate(searchQueryState, 21) }
									GuideScreenCompact(
										liveTv, loadState, selectedGroup, onGroupSelect,
										MainViewModelAction(playlistState, 1), MainViewModelAction(playlistState, 2),
										CatchupAction(selectionState, playlistState, channelLoadState, cancelFlag, application, errorState, 0),
										onFullscreen, listModifier, onResolve, searchQuery, onSearchChange, listFocus, guideEntries
									)
								} else {
									// List layout stacks the filter chips, the group tabs and the
									// channel list; only the channel list is weighted, so it takes
									// the remaining height.
									val selectedFilter = selectedFilterState.value
									// Remembered per holder like the other state setters, so the
									// chips keep one callback instance across recompositions.
									val onFilterChange = remember(selectedFilterState) { StateUpdate(selectedFilterState, 22) }
									FilterChips(filterOptions, selectedFilter, onFilterChange, Modifier.padding(horizontal = 12.dp))
									val selectedGroup = selectedGroupState.value
									val onGroupSelect = remember(selectionState, selectedGroupState) {
										GroupSelectAction(selectionState, selectedGroupState, 0)
									}
									GroupTabs(groups, selectedGroup, onGroupSelect, null)
									val focusedId = focusedChannelState.value?.id
									val favoriteIds = tabState.value.favoriteChannelIds
									val group = selectedGroupState.value
									val epg = epgState.value
									// Same PlayAction inputs as the row layout, so a tap switches
									// channel the same way on both layouts.
									ChannelList(
										channels, focusedId, favoriteIds,
										PlayAction(focusedChannelState, fullscreenState, selectionState, currentChannelState, playlistState,
											playerController, lastChannelState, loadingState, cancelFlag, application, errorState, 0),
										listFocus, Modifier.weight(1f).fillMaxWidth(), group, epg, contentFocus, channelListStyle
									)
								}
							}
						}
					}
					// Movies: with the fixed provider tag, the app's own browser or details screen
					// is shown; any other provider gets the generic list.
					1 -> {
						if (tabState.value.source.provider == "TALMEVIO") {
							// MovieListing shows the browser; any other movie screen state shows
							// the details screen.
							if (movieScreenState.value !is MovieListing) {
								val screenState = movieScreenState.value
								// The movie is taken from Selected, Loaded and Failed alike, so
								// the details screen can still name it while loading or after a
								// failure; any other state gives null.
								val movie: Movie? = when (screenState) {
									is MovieSelected -> screenState.movie
									is MovieLoaded -> screenState.movie
									is MovieFailed -> screenState.movie
									else -> null
								}
								// Full details exist only once the state is MovieLoaded; in the
								// other states info is null.
								val info = (movieScreenState.value as? MovieLoaded)?.details
								val detailsState = movieScreenState.value
								// Without a movie the library state is empty. With one, it
								// combines the favorite flag with progress and extras looked up by
								// movie id, and an id missing from those maps gives null for that
								// part.
								val libraryState = if (movie == null) {
									MovieLibraryState()
								} else {
									val isFavorite = favoriteMovieIdsState.value.contains(movie.id)
									MovieLibraryState(isFavorite, movieProgressState.value[movie.id], movieExtrasState.value[movie.id])
								}
								// The title prefers the loaded details' name over the listing name
								// before cleaning, so it can change once the details arrive.
								val actions = if (movie == null) {
									MovieActions()
								} else {
									val title = cleanTitle(info?.name ?: movie.name)
									val subtitle = movieSubtitle(movie, info)
									MovieActions(
										MovieOptionAction(playerState, movie, title, subtitle, 0),
										MovieTask(selectionState, movie, playerState, title, subtitle, context, 0),
										onSelect,
										MovieExtraAction(playerState, movie, title, subtitle, sourceNameState, 1)
									)
								}
								MovieDetailsScreen(
									detailsState, isTablet, NavigatorCallback(4, movieNavigator),
									MoviePlayAction(pendingPlayback, selectionState, sourceNameState, movieProgressState, playlistState,
										cancelFlag, application, errorState, 0),
									null, libraryState, actions,
									MoviePlayAction(pendingPlayback, selectionState, sourceNameState, movieProgressState, playlistState,
										cancelFlag, application, errorState, 1)
								)
							} else {
								// The query is read here, so each keystroke written to
								// movieSearchQueryState recomposes the browser with the new text.
								val onQuery = MovieQueryAction(movieNavigator, 5, movieSearchQueryState)
								val query = movieSearchQueryState.value
								MovieBrowser(searchViewModel, isTablet, onQuery, null, selectionState, playerState, query)
							}
						} else {
							// The generic list takes the raw movie list, portal flag, loading
							// flag, message and callbacks, plus the playing channel's id, which is
							// null when nothing is playing.
							val movies = movieListState.value
							// isPortalSource is re-evaluated from the session source on each
							// composition, so switching sources changes the flag without extra
							// state.
							val portal = isPortalSource(tabState.value.source)
							val loading = movieLoadingState.value
							val message = messageState.value
							val onNavigate = NavigatorAction(contentNavigator, 0)
							val onPlay = PlayAction(selectionState, playerController, cancelFlag, application, errorState,
								currentChannelState, loadingState, sourceNameState, pendingMediaState, movieProgressState, fullscreenState)
							val filter = filterState.value
							// The filter and title setters are remembered per holder, while
							// onNavigate and onPlay above are built anew on each composition.
							val onFilterChange = remember(filterState) { StateUpdate(filterState, 23) }
							val title = titleState.value
							val onTitleChange = remember(titleState) { StateUpdate(titleState, 24) }
							val current = currentChannelState.value
							b_2.o(movies, portal, loading, message, onNavigate, onPlay, selectionState, filter, onFilterChange,
								title, onTitleChange, current?.id)
						}
					}
					// Series: the provider-tagged path uses SeriesScreen with a MoviePlayAction,
					// the same play path the movie details use; other providers get the generic
					// series list.
					2 -> {
						if (tabState.value.source.provider == "TALMEVIO") {
							val onPlay = MoviePlayAction(pendingPlayback, selectionState, sourceNameState, movieProgressState,
								playlistState, cancelFlag, application, errorState, 2)
							SeriesScreen(channelCallback, isTablet, onPlay, null, selectionState, playerState, onSelect)
						} else {
							// The list receives the series data, filter, groups, loading and
							// refreshing flags, and the shared message. SeriesPlayAction also
							// reads seriesFilterState when it runs.
							val seriesList = seriesListState.value
							b_2.j(
								seriesList, seriesFilterState.value, seriesGroupsState.value,
								isPortalSource(tabState.value.source), seriesLoadingState.value, seriesRefreshingState.value,
								messageState.value, NavigatorAction(contentNavigator, 1), NavigatorReference(1, contentNavigator),
								NavigatorAction(contentNavigator, 2),
								SeriesPlayAction(seriesFilterState, selectionState, playerController, cancelFlag, application, errorState,
									currentChannelState, loadingState, sourceNameState, pendingMediaState, movieProgressState, fullscreenState),
								selectionState
							)
						}
					}
					3 -> {
						// collectAsState subscribes this branch to the view model's flows, so
						// favorite or favorites-only changes recompose the radio UI.
						val favorites by playlistState.favoriteStations.collectAsState()
						val favoritesOnly by playlistState.favoritesOnly.collectAsState()
						// The id-to-name map is rebuilt only when the category list changes. If
						// two categories share an id, associate keeps the later name.
						val categoryNames = remember(radioCategoriesState.value) {
							radioCategoriesState.value.associate { it.id to it.name }
						}
						// In favorites-only mode each favorite becomes a station labeled with the
						// favorite's own name. Otherwise the label is the selected category's
						// name, else the station's category name from the map, else an empty
						// string. Example: with no category selected, categoryId "7" and map {"7"
						// → "Jazz"}, the label is "Jazz"; an id missing from the map gives "".
						val radioItems = remember(favorites, radioStationsState.value, favoritesOnly,
							selectedRadioCategoryState.value, categoryNames) {
							if (favoritesOnly) {
								favorites.map { RadioListItem(toRadioStation(it), it.name) }
							} else {
								// Label each station with the selected category, else with its own category's name.
								radioStationsState.value.map { station ->
									RadioListItem(station, selectedRadioCategoryState.value?.name ?: categoryNames[station.categoryId] ?: "")
								}
							}
						}
						// A set of favorite ids gives the station column membership checks without
						// scanning the favorites list.
						val favoriteIds = remember(favorites) { favorites.map { it.id }.toSet() }
						val stationCommand = MainViewModelCommand(playlistState, 3)
						// One selection action serves both layouts, so tablet and phone start a
						// station the same way.
						val onStationSelect = StationSelectAction(playingStationIdState, fullscreenState, playerController,
							cancelFlag, application, errorState, lastChannelState, currentChannelState, loadingState)
						// Tablet hands everything to RadioScreen; the phone layout uses the same
						// 22/30/43 three-pane split as live TV.
						if (isTablet) {
							RadioScreen(
								radioCategoriesState.value, favorites, favoritesOnly, selectedRadioCategoryState.value, radioItems,
								playingStationIdState.value, radioPlayingState.value, radioBufferingState.value, radioStatusState.value,
								MainViewModelCommand(playlistState, 1), MainViewModelAction(playlistState, 5), onStationSelect,
								stationCommand, MainViewModelAction(playlistState, 6), MainViewModelAction(playlistState, 7), null
							)
						} else {
							Row(Modifier.fillMaxSize()) {
								RadioCategoryColumn(
									radioCategoriesState.value, favorites.size, favoritesOnly, selectedRadioCategoryState.value?.id,
									radioPlayingState.value, radioStatusState.value, MainViewModelCommand(playlistState, 2),
									MainViewModelAction(playlistState, 8), MainViewModelAction(playlistState, 9),
									Modifier.weight(22f).fillMaxHeight(), contentFocus
								)
								// In favorites-only mode the header is a localized resource
								// string; otherwise it is the selected category's name, null when
								// none is selected.
								val header = if (favoritesOnly) {
									localizedString(2131558899)
								} else {
									selectedRadioCategoryState.value?.name
								}
								val playingStationId = playingStationIdState.value
								val buffering = radioBufferingState.value
								val radioStatus = radioStatusState.value
								val emptyText = localizedString(if (favoritesOnly) 2131558902 else 2131558911)
								// The category action exists only outside favorites-only mode,
								// since that list has no category behind it.
								val onCategoryAction = if (favoritesOnly) null else MainViewModelAction(playlistState, 10)
								// The list key changes between "favorites" and the category id, so
								// switching lists gives the station column a new key.
								val listKey = if (favoritesOnly) "favorites" else selectedRadioCategoryState.value?.id
								RadioStationColumn(
									header, radioItems, playingStationId, favoriteIds, buffering, radioStatus, emptyText,
									onStationSelect, stationCommand, onCategoryAction, Modifier.weight(30f).fillMaxHeight(), listKey
								)
								Column(Modifier.weight(43f).fillMaxHeight().padding(horizontal = 10.dp)) {
									val player = exoPlayerState.value
									val status = playerStatusState.value
									val current = currentChannelState.value
									val onFullscreen = remember(fullscreenState) { StateAction(fullscreenState, 10) }
									// Radio passes busy false, no controls, the static radio
									// options and no channel info, zapper, number or now/next, so
									// only the player surface and the fullscreen and player
									// actions stay active.
									PlayerPanel(
										player, status, current, playerOverlay, false, false, StaticActions.RADIO_OPTIONS,
										onFullscreen, PlayerAction(playerController, 4), null, null, null, null, true,
										Modifier.fillMaxWidth().weight(1f)
									)
								}
							}
						}
					}
					else -> {}
				}
			}
		}
	}

	// Static helper, so action objects can queue movie playback without holding a
	// HomeScreenContent.
	companion object {
		// Queues a movie for playback, resuming from saved progress unless startOver is set, then resolves its stream.
		@JvmStatic
		fun prepareMovie(
			pendingPlayback: MutableMap<String, PendingPlayback>,
			resolver: StreamResolver,
			sourceNameState: State<String>,
			movieProgressState: State<Map<String, WatchProgress>>,
			viewModel: MainViewModel,
			cancelFlag: AtomicBoolean,
			application: TalmevioApplication,
			errorState: MutableState<String?>,
			movie: Movie,
			info: MovieInfo?,
			startOver: Boolean
		) {
			// Title and subtitle use the same helpers as the details actions, so the queued
			// metadata matches what the screen displays.
			val title = cleanTitle(info?.name ?: movie.name)
			val subtitle = movieSubtitle(movie, info)
			// Year and duration prefer the loaded details and fall back to the listing's values
			// when info is null.
			val year = info?.year ?: movie.year
			val duration = info?.duration ?: movie.duration
			val movieId = movie.id
			val metadata = MediaMetadata(movieId, title, year, null, null, duration)
			// The cast request takes the source name at the time of the call, not a later one.
			val castRequest = CastRequest(sourceNameState.value, movie.id, title, subtitle, movie.url)
			// Zero means playback starts from the beginning unless saved progress qualifies below.
			var startPosition = 0L
			// startOver skips the progress lookup entirely, so the position stays 0.
			if (!startOver) {
				// Null when this movie id has no saved progress.
				val progress = movieProgressState.value[movie.id]
				// Resume only from at least 30 s in and before the last 10 % of the runtime.
				if (progress != null && !progress.finished && progress.position >= 30000L &&
					!(progress.duration > 0L && progress.position >= progress.duration * 0.9)) {
					// Example with a 6,000,000 ms runtime: 1,200,000 resumes there; 5,500,000 is
					// at least 5,400,000, the 90 percent mark, so it starts at 0; 20,000 is under
					// 30,000, so it starts at 0. With a duration of 0 the 90 percent test is
					// skipped, so any unfinished position of 30 s or more resumes.
					startPosition = progress.position
				}
			}
			// The item is tagged "MOVIE" and carries the same id, title, subtitle and URL as the
			// pending entry.
			val item = PlaybackItem(movie.id, "MOVIE", title, subtitle, movie.url)
			// The entry is keyed by movie id, so a second call for the same movie replaces the
			// earlier entry.
			pendingPlayback[movieId] = PendingPlayback(metadata, subtitle, movie.url, castRequest, startPosition, item)
			// The pending entry is written before resolve is called, so it is already in the map
			// when resolution begins.
			resolver.resolve(movie.url, MovieTask(viewModel, movie, title, cancelFlag, application, errorState))
		}
	}
}

/**
 * HomeScreen's name for its content (`HomeContent`), taking the states as it hands them: untyped, each read as
 * HomeScreenContent's field names it (the values are those states; Kotlin has no raw types).
 * A guide window not known yet is the empty NowNext, the content's own fallback (its parts read only its programmes).
 * HomeScreen composes what it builds as a composable lambda of a modifier (the runtime calls it as a Function3): its invoke.
 */
@Suppress("UNCHECKED_CAST")
fun HomeContent(
	onRetry: () -> Unit,
	onOpenDetails: () -> Unit,
	contentState: State<Boolean>,
	tabState: State<AccountSession>,
	viewModelParams: PlaylistRepository,
	isTablet: Boolean,
	playlistState: MainViewModel,
	onSelect: () -> Unit,
	searchViewModel: SearchViewModel,
	selectionState: StreamResolver,
	playerState: PlaybackManager,
	filterState: MutableState<Any?>,
	titleState: MutableState<Any?>,
	channelCallback: SeriesViewModel,
	sectionState: MutableState<Any?>,
	playerOverlay: PlayerOverlayState,
	showPlayerControls: Boolean,
	fullscreenState: MutableState<Any?>,
	channelZapper: ChannelZapper,
	channels: List<Channel>,
	useGuideLayout: Boolean,
	nowNext: NowNextPair?,
	showProgramInfo: Boolean,
	screenWidthDp: Int,
	isNarrowLayout: Boolean,
	programDetailsState: MutableState<Any?>,
	infoLabel: String?,
	upcomingPrograms: List<*>?,
	selectedGroupState: MutableState<Any?>,
	searchQueryState: MutableState<Any?>,
	listFocus: b0.l_2,
	guideEntries: List<*>?,
	filterOptions: List<*>?,
	selectedFilterState: MutableState<Any?>,
	groups: List<*>?,
	contentFocus: b0.l_2,
	channelListStyle: ChannelListStyle,
	currentChannelState: MutableState<Any?>,
	exoPlayerState: State<ExoPlayer?>,
	playerStatusState: State<PlayerStatus>,
	loadingState: MutableState<Any?>,
	pendingMediaState: MutableState<Any?>,
	playlistId: String?,
	playbackOptionsState: State<Any?>,
	playerController: PlayerController,
	channelLoadState: State<ChannelLoadState>,
	context: Context,
	focusedChannelState: MutableState<Any?>,
	lastChannelState: MutableState<Any?>,
	focusedNowNextState: MutableState<Any?>,
	liveTvState: State<LiveTvState>,
	cancelFlag: AtomicBoolean,
	application: TalmevioApplication,
	errorState: MutableState<Any?>,
	epgState: State<Map<String, Any?>>,
	groupFocus: b0.l_2,
	alwaysShowFullInfo: Boolean,
	radioCategoriesState: State<List<RadioCategory>>,
	radioStationsState: State<List<RadioStation>>,
	selectedRadioCategoryState: State<RadioCategory?>,
	playingStationIdState: MutableState<Any?>,
	radioPlayingState: State<Boolean>,
	radioBufferingState: State<Boolean>,
	radioStatusState: State<String?>,
	movieScreenState: State<MovieScreenState>,
	favoriteMovieIdsState: State<Set<String>>,
	movieProgressState: State<Map<String, WatchProgress>>,
	movieExtrasState: State<Map<String, MovieExtras>>,
	sourceNameState: State<String>,
	movieNavigator: MovieNavigator,
	pendingPlayback: MutableMap<Any?, Any?>,
	movieSearchQueryState: MutableState<Any?>,
	movieListState: State<Any?>,
	movieLoadingState: State<Any?>,
	messageState: State<Any?>,
	contentNavigator: ContentViewModel,
	seriesListState: State<Any?>,
	seriesFilterState: State<Any?>,
	seriesGroupsState: State<Any?>,
	seriesLoadingState: State<Any?>,
	seriesRefreshingState: State<Any?>,
): (Modifier, Composer, Int) -> Unit = HomeScreenContent(
	onRetry, onOpenDetails, contentState, tabState, viewModelParams, isTablet, playlistState, onSelect, searchViewModel,
	selectionState, playerState, filterState.typed(), titleState.typed(), channelCallback, sectionState.typed(),
	playerOverlay, showPlayerControls, fullscreenState.typed(), channelZapper, channels, useGuideLayout, nowNext ?: NowNext(null, null),
	showProgramInfo, screenWidthDp, isNarrowLayout, programDetailsState.typed(), infoLabel,
	upcomingPrograms as List<NowNextProgramme>, selectedGroupState.typed(), searchQueryState.typed(), listFocus,
	guideEntries as List<Any?>, filterOptions as List<String>, selectedFilterState.typed(),
	groups as List<CategoryItem>, contentFocus, channelListStyle, currentChannelState.typed(), exoPlayerState,
	playerStatusState, loadingState.typed(), pendingMediaState.typed(), playlistId, playbackOptionsState,
	playerController, channelLoadState, context, focusedChannelState.typed(), lastChannelState.typed(),
	focusedNowNextState.typed(), liveTvState, cancelFlag, application, errorState.typed(), epgState, groupFocus,
	alwaysShowFullInfo, radioCategoriesState, radioStationsState, selectedRadioCategoryState,
	playingStationIdState.typed(), radioPlayingState, radioBufferingState, radioStatusState, movieScreenState,
	favoriteMovieIdsState, movieProgressState, movieExtrasState, sourceNameState, movieNavigator,
	pendingPlayback as MutableMap<String, PendingPlayback>, movieSearchQueryState.typed(), movieListState.typed(),
	movieLoadingState.typed(), messageState.typed(),
	contentNavigator, seriesListState.typed(), seriesFilterState.typed(), seriesGroupsState.typed(),
	seriesLoadingState.typed(), seriesRefreshingState.typed()
)::invoke
