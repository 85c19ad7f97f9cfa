package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.data.EpgSeries
import app.data.EpisodeEntity
import app.data.VodEntity
import app.data.WatchProgress
import app.data.Channel
import app.player.PlayerViewModel
import app.stream.ContentType
import app.ui2.AppColors
import app.watch.WatchTarget
import app.watch2.WatchViewModel
import eu.talmevio.iptv.R
import java.security.MessageDigest
import kotlinx.coroutines.launch

/*
 * The movies and series sections of the `browse` route: plain lists on ContentViewModel and
 * WatchViewModel, standing for the sections of `HomeScreenKt.HomeScreen` until it compiles.
 */

/** The movies: continue watching, favourites and the catalogue; a movie plays from where it was left. */
@Composable
fun MoviesScreen(content: ContentViewModel, watch: WatchViewModel, player: PlayerViewModel) {
    @Suppress("UNCHECKED_CAST")
    val movies by (content.playlistFlow.collectAsState() as androidx.compose.runtime.State<List<VodEntity>>)
    val continuing by watch.continueWatching.collectAsState()
    val favorites by watch.movies.collectAsState()
    val progress by watch.watchProgress.collectAsState()
    val byKey = remember(movies) { movies.associateBy { titleKey(it.playUrl) } }
    var playing by remember { mutableStateOf<String?>(null) }
    val play: (VodEntity) -> Unit = {
        playing = it.name
        playTitle(progress, player, it.playUrl, WatchTarget(watch.channels.value, titleKey(it.playUrl), it.name, it.coverUrl, it.categoryName))
    }
    CatalogueLayout(content, { ReloadCoroutine(content).run(this) }, player, playing) {
        section(R.string.catalog_continue, continuing.mapNotNull { byKey[it.key] }, { it.name }, play)
        section(R.string.catalog_favorites, favorites.mapNotNull { byKey[it.key] }, { it.name }, play)
        items(movies) { movie ->
            TitleRow(movie.name, titleKey(movie.playUrl), watch, { play(movie) }) {
                watch.storeProgress(titleKey(movie.playUrl), "MOVIE", movie.name, movie.coverUrl, movie.categoryName)
            }
        }
    }
}

/** The series: in progress, favourites and the catalogue; a chosen series lists its episodes. */
@Composable
fun SeriesScreen(content: ContentViewModel, watch: WatchViewModel, player: PlayerViewModel) {
    @Suppress("UNCHECKED_CAST")
    val series by (content.epgFlow.collectAsState() as androidx.compose.runtime.State<List<EpgSeries>>)
    @Suppress("UNCHECKED_CAST")
    val episodes by (content.contentFlow.collectAsState() as androidx.compose.runtime.State<List<EpisodeEntity>>)
    val inProgress by watch.completedItems.collectAsState()
    val favorites by watch.series.collectAsState()
    val open by content.pendingPlaylist.collectAsState()
    val progress by watch.watchProgress.collectAsState()
    var playing by remember { mutableStateOf<String?>(null) }
    val byId = series.associateBy { it.seriesId }
    // Opening a series copies its episodes from the account; ContentViewModel lists them.
    val choose: (EpgSeries) -> Unit = { show ->
        content.pendingPlaylist.value = show.seriesId
        content.viewModelScope.launch { ContentViewModel.setErrorFromResult(content, content.repository.episodeSync(show.seriesId)) }
    }
    CatalogueLayout(content, { RefreshCoroutine(content).run(this) }, player, playing) {
        section(R.string.catalog_in_progress, inProgress.mapNotNull { byId[it.seriesId.toIntOrNull()] }, { it.name }, choose)
        section(R.string.catalog_favorites, favorites.mapNotNull { byId[it.key.removePrefix("series:").toIntOrNull()] }, { it.name }, choose)
        byId[open]?.let { show ->
            item { Text(show.name, color = AppColors.textPrimary) }
            items(episodes) { e ->
                TextButton({
                    playing = e.title
                    playTitle(progress, player, e.playUrl, WatchTarget(watch.channels.value, titleKey(e.playUrl), "EPISODE", e.title,
                        show.coverUrl, show.categoryName, show.seriesId.toString(), show.name, e.season, e.episodeNum))
                }) { Text("S${e.season} E${e.episodeNum} ${e.title}", color = AppColors.secondaryText) }
            }
        }
        items(series) { show ->
            TitleRow(show.name, "series:${show.seriesId}", watch, { choose(show) }) {
                watch.storeProgress("series:${show.seriesId}", "SERIES", show.name, show.coverUrl, show.categoryName)
            }
        }
    }
}

/** The list with refresh ([sync] copies the catalogue) and the view model's error, beside the playing title. */
@Composable
private fun CatalogueLayout(
    content: ContentViewModel,
    sync: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
    player: PlayerViewModel,
    playing: String?,
    rows: LazyListScope.() -> Unit,
) {
    val error by content.errorMessage.collectAsState()
    Row(Modifier.fillMaxSize().background(AppColors.background).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        LazyColumn(Modifier.weight(0.6f).fillMaxHeight()) {
            item { TextButton({ content.viewModelScope.launch { sync() } }) { Text(stringResource(R.string.catalog_refresh)) } }
            (error as String?)?.let { item { Text(it, color = AppColors.secondaryText) } }
            rows()
        }
        playing?.let { PlayerPane(player, it, Modifier.weight(0.4f)) }
    }
}

/** A titled list of [rows], left out while empty. */
private fun <T> LazyListScope.section(title: Int, rows: List<T>, name: (T) -> String, open: (T) -> Unit) {
    if (rows.isEmpty()) return
    item { Text(stringResource(title), color = AppColors.secondaryText) }
    items(rows) { TextButton({ open(it) }) { Text(name(it), color = AppColors.textPrimary) } }
}

@Composable
private fun TitleRow(name: String, key: String, watch: WatchViewModel, open: () -> Unit, toggle: () -> Unit) {
    val favorites by watch.favorites.collectAsState()
    Row {
        TextButton(open) { Text(name, color = AppColors.textPrimary) }
        OutlinedButton(toggle) { Text(stringResource(if (key in favorites) R.string.catalog_unfavorite else R.string.catalog_favorite)) }
    }
}

@Composable
private fun PlayerPane(player: PlayerViewModel, title: String, modifier: Modifier) {
    // The tree's player panel, the title as its channel (as startPlayback of titles makes it); its
    // switch opens the full-screen player in the pane.
    var fullscreen by remember { mutableStateOf(false) }
    val channel = Channel(0L, title, player.currentUrl.orEmpty(), null, null, null, 0, 0L, 0, 0, title)
    val ui by player.uiState.collectAsState()
    val playing = ui.playWhenReady
    if (fullscreen) {
        Column(modifier) { PlayerScreen(player, channel, null, null, null, {}, null, { fullscreen = false }) }
        return
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PlayerLocals(player) {
            PlayerPanel(
                player.player, player.overlayState(ui), channel, ResizeMode.FIT, false, player.contentType == ContentType.LIVE,
                { PlayerActions(player, 5).invoke(null) }, { fullscreen = true }, { PlayerActions(player, 1).invoke(!playing) },
                null, null, null, null, false, Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            )
        }
        Text(title, color = AppColors.textPrimary)
    }
}

/** A title's key for its progress and favourite: the hex SHA-256 of its stream URL, as `startPlayback` of titles (`HomeScreen.kt`) makes it. */
private fun titleKey(url: String): String =
    MessageDigest.getInstance("SHA-256").digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** Plays a title, resuming an unfinished one watched for at least 30 s and not past 90 % of its length (as `HomeScreen.kt`). */
private fun playTitle(progress: Map<String, WatchProgress>, player: PlayerViewModel, url: String, target: WatchTarget) {
    val seek = progress[target.key]
        ?.takeIf { !it.watched && it.positionMs >= 30_000L && (it.durationMs <= 0L || it.positionMs < it.durationMs * 0.9) }?.positionMs ?: 0L
    player.startPlayback(url, ContentType.VOD, target.title, target.posterUrl, contentCategory = target.category, watchTarget = target, startPositionMs = seek)
}
