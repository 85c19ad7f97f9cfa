package app.seriesui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth2.EpisodeInfo
import app.auth2.SeriesDetail
import app.auth2.SeriesSummary
import app.auth2.WidCatalogEntry
import app.model.Movie
import app.model.MovieInfo
import app.pin.gate.PinGate
import app.series.CategoriesFailed
import app.series.CategoriesLoaded
import app.series.ChannelViewModel
import app.series.SeriesFailed
import app.series.SeriesLoaded
import app.series.SeriesLoading
import app.series.SeriesState
import app.subtitle.ScreenHelpersKt
import app.ui.ActionBarContent
import app.ui.CategoryFetcher
import app.ui.ItemContent2
import app.ui.LoadItemsAction
import app.ui.LoadMediaAction
import app.ui.LoadMoreCallback
import app.ui.PageThresholdCoroutine
import app.ui.PlayerRefreshCoroutine
import app.ui.ScreenContentLambda
import app.ui.SeasonItemLambda
import app.ui.SeasonLabelContent
import app.ui.SeriesTaskRunner
import app.ui.ViewModelAction
import app.ui2.AppColors
import app.data.DownloadEntity
import app.watch.EpisodeRef
import app.watch.nextEpisodeChoice
import app.watch2.DownloadButtonState
import app.watch2.FavoritesRepository
import app.watch2.WatchViewModel
import eu.talmevio.iptv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The account's series: the grid by category and typed text, page by page as it nears its end; a
 * series chosen (behind its category's PIN) opens on its detail: what to play next or resume, the
 * favourite switch, the downloads ([onSelect]) and its seasons' episodes, which play through [onPlay].
 */
@Composable
fun SeriesScreen(
    viewModel: ChannelViewModel,
    isTablet: Boolean,
    onPlay: (Movie, MovieInfo?) -> Unit,
    modifier: Modifier?,
    keypad: PinGate,
    watch: WatchViewModel,
    onSelect: () -> Unit,
) {
    val open by viewModel.seriesState.collectAsState()
    Column((modifier ?: Modifier).fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (val state = open) {
            null -> SeriesGrid(viewModel, isTablet, keypad, watch)
            is SeriesLoaded -> SeriesDetailPane(viewModel, state.detail, onPlay, watch, onSelect)
            else -> {
                TextButton({ viewModel.closeSeries() }) { Text(stringResource(R.string.catalog_back)) }
                SeriesTitleBar(state)
                when (state) {
                    is SeriesLoading -> Text(stringResource(R.string.catalog_loading), color = AppColors.secondaryText)
                    is SeriesFailed -> TextButton({ viewModel.openSeries(state.seriesId, state.name) }) { Text(state.message, color = AppColors.error) }
                    else -> {}
                }
            }
        }
    }
}

/** The tree's title bar of an open series (ItemContent2 kind 3): its icon and the series' title, or no_series_title without one. */
@Composable
private fun SeriesTitleBar(state: SeriesState) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ItemContent2(3, state).invoke(null, AppColors.textPrimary, AppColors.secondaryText, null, currentComposer, 0)
    }
}

@Composable
private fun SeriesGrid(viewModel: ChannelViewModel, isTablet: Boolean, keypad: PinGate, watch: WatchViewModel) {
    val listing by viewModel.state.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val favorites by watch.favorites.collectAsState()
    // The tree's refresh: the listing loads again unless its categories and a page are loaded.
    LaunchedEffect(viewModel, block = PlayerRefreshCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    val grid = rememberLazyGridState()
    LaunchedEffect(listing) {
        @Suppress("UNCHECKED_CAST")
        snapshotFlow { grid.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collectLatest(PageThresholdCoroutine(listing, LoadMoreCallback(ViewModelAction(viewModel, 2)), null) as suspend (Int) -> Unit)
    }
    val search = remember(viewModel) { CategoryFetcher(0, viewModel) }
    OutlinedTextField(listing.query, { search(it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.catalog_search)) }, singleLine = true)
    when (val loaded = categories) {
        is CategoriesLoaded -> LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item { FilterChip(listing.category == null, { viewModel.load(null, listing.query) }, { Text(stringResource(R.string.catalog_all)) }) }
            items(loaded.categories) { name ->
                FilterChip(listing.category == name, { keypad.runIfUnlocked(name) { viewModel.load(name, listing.query) } }, { Text(name) })
            }
        }
        is CategoriesFailed -> Text(loaded.message, color = AppColors.error)
        else -> {}
    }
    if (listing.loadingMore) Text(stringResource(R.string.catalog_loading), color = AppColors.secondaryText)
    // The tree's series grid (ScreenContentLambda variant 1): a cell a series (ItemListLambda) that opens
    // it behind its category's PIN, the favourites marked, and while the first page loads or after an
    // error the footer (ItemContentLambda), which retries (ViewModelAction 3).
    val openSeries = { show: SeriesSummary -> keypad.runIfUnlocked(show.category) { viewModel.openSeries(show.seriesId, show.name) } }
    @Suppress("UNCHECKED_CAST")
    LazyVerticalGrid(GridCells.Adaptive(if (isTablet) 180.dp else 140.dp), Modifier.fillMaxSize(), grid,
        content = ScreenContentLambda(listing, null, openSeries, favorites, null, ViewModelAction(viewModel, 3)) as LazyGridScope.() -> Unit)
}

@Composable
private fun SeriesDetailPane(viewModel: ChannelViewModel, detail: SeriesDetail, onPlay: (Movie, MovieInfo?) -> Unit, watch: WatchViewModel, onSelect: () -> Unit) {
    val show = detail.summary
    val favorites by watch.favorites.collectAsState()
    val progress by watch.watchProgress.collectAsState()
    val downloads by watch.preferences.collectAsState()
    val context = LocalContext.current
    val play = { episode: EpisodeInfo -> onPlay(episodeEntry(detail, episode), null) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton({ viewModel.closeSeries() }) { Text(stringResource(R.string.catalog_back)) }
        TextButton(onSelect) { Text(stringResource(R.string.menu_downloads)) }
    }
    SeriesTitleBar(SeriesLoaded(detail))
    listOfNotNull(show.plot, detail.cast, detail.director).forEach { Text(it, color = AppColors.secondaryText) }
    // The tree's action row (ActionBarContent): the episode to resume, the next (or first) one, or
    // none once all are watched; then the favourite switch.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ActionBarContent(nextEpisodeChoice(detail.seasons, progress), favorites, show, { _, episode -> play(episode) }, detail,
            ArrayList(detail.seasons), watch).invoke(currentComposer, 0)
    }
    val seasons = detail.seasons.sortedBy { it.season }
    var chosen by remember(show.seriesId) { mutableStateOf(seasons.firstOrNull()?.season) }
    val seasonWord = stringResource(R.string.catalog_season)
    val specialsWord = stringResource(R.string.catalog_specials)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(seasons) { season ->
            FilterChip(season.season == chosen, { chosen = season.season }, {
                SeasonLabelContent(season, seasonWord, specialsWord).invoke(null, AppColors.textPrimary, null, null, currentComposer, 0)
            })
        }
    }
    LazyColumn {
        // The tree's header of the season shown (SeasonItemLambda kind 2: "Season N").
        item { SeasonItemLambda(2, chosen).invoke(this, currentComposer, 0) }
        // The tree's season download (SeriesTaskRunner kind 1): its next three episodes not watched to the end.
        val season = seasons.firstOrNull { it.season == chosen }
        if (season != null) item {
            TextButton({
                val refs = season.episodes.sortedBy { it.episode }.map { EpisodeRef(it.channelRef, it.season, it.episode) }
                SeriesTaskRunner(ArrayList(refs), progress, watch, season, show, true, context).invoke()
            }) { Text(stringResource(R.string.catalog_download_season)) }
        }
        // The tree's whole season's download (LoadItemsAction: each episode in order) and its watched mark (LoadMediaAction:
        // all of it watched, or none of it once it all is).
        if (season != null) item {
            val allWatched = season.episodes.all { progress[it.channelRef]?.watched == true }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton({ LoadItemsAction(watch, season, show, true, context).invoke() }) { Text(stringResource(R.string.catalog_download_all)) }
                TextButton({ LoadMediaAction(watch, season, allWatched, null, true, show).invoke() }) {
                    Text(stringResource(if (allWatched) R.string.catalog_unwatched else R.string.catalog_watched))
                }
            }
        }
        items(season?.episodes.orEmpty().sortedBy { it.episode }) { episode ->
            val played = progress[episode.channelRef]
            val mark = if (played?.watched == true) "\u2713 " else if (played != null) "\u25b6 " else ""
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$mark${ScreenHelpersKt.formatEpisodeCode(episode.season, episode.episode)} ${episode.title}".trim(),
                    Modifier.weight(1f).clickable { play(episode) }.padding(vertical = 6.dp), color = AppColors.textPrimary)
                // The tree's episode download (SeriesTaskRunner kind 2): queued unless under way or done, else the downloads screen.
                val button = downloadButton(downloads[episode.channelRef])
                TextButton(SeriesTaskRunner(button, watch, episode, show, onSelect, true, context)) { Text(stringResource(R.string.catalog_download)) }
            }
        }
    }
}

/** An episode's download as its button shows it, from its row (as the downloads' helper maps one; a cancelled one shows none). */
private fun downloadButton(download: DownloadEntity?): FavoritesRepository = FavoritesRepository(
    when (download?.status) {
        null, "CANCELLED" -> DownloadButtonState.NONE
        "RUNNING" -> DownloadButtonState.DOWNLOADING
        "WAITING" -> DownloadButtonState.WAITING_PLAYBACK
        "PAUSED" -> DownloadButtonState.PAUSED
        "DONE" -> DownloadButtonState.DONE
        "FAILED" -> DownloadButtonState.FAILED
        else -> DownloadButtonState.QUEUED
    },
)

/** An episode as a catalogue entry of its series, as the movie play action takes it. */
private fun episodeEntry(detail: SeriesDetail, episode: EpisodeInfo): Movie {
    val show = detail.summary
    return WidCatalogEntry(episode.channelRef, "${show.name} ${ScreenHelpersKt.formatEpisodeCode(episode.season, episode.episode)} ${episode.title}".trim(), null, "vod",
        episode.plot, show.coverUrl, show.category, null, show.year, episode.season, episode.episode, show.seriesId, null, null, null)
}
