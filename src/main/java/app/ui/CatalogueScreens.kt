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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import app.watch.resumePositionOf
import app.watch2.WatchViewModel
import eu.talmevio.iptv.TalmevioApplication
import android.support.v4.media.session.b_2
import app.data.isPortalSource
import app.pin.gate.PinGate
import app.pin.prompt.PinPromptHost
import app.references.NavigatorReference
import java.security.MessageDigest
import kotlinx.coroutines.launch

/*
 * The movies and series sections of the `browse` route as HomeScreenContent's sections 1 and 2 show
 * them for an M3U or Xtream source (the source's panels `b_2.o` and `b_2.j` on ContentViewModel),
 * beside the playing title, standing for `HomeScreenKt.HomeScreen` until it compiles; the actions
 * are those that HomeScreenContent hands the panels (refresh, open a series, play resuming).
 */

/** The movies: the source's catalogue by category and search; a movie's details, from which it plays where it was left. */
@Composable
fun MoviesScreen(content: ContentViewModel, watch: WatchViewModel, player: PlayerViewModel) {
    @Suppress("UNCHECKED_CAST")
    val movies by (content.playlistFlow.collectAsState() as androidx.compose.runtime.State<List<VodEntity>>)
    val busy by content.busy.collectAsState()
    val error by content.errorMessage.collectAsState()
    val progress by watch.watchProgress.collectAsState()
    var category by rememberSaveable { mutableStateOf("") }
    var query by rememberSaveable { mutableStateOf("") }
    CatalogueLayout(player) { keypad, portal, play ->
        b_2.o(
            movies, portal, busy as Boolean, error as String?, { content.viewModelScope.launch { ReloadCoroutine(content).run(this) } },
            { vod ->
                vod as VodEntity
                keypad.runIfUnlocked(vod.categoryName) {
                    play(vod.name, vod.playUrl, progress, WatchTarget(watch.channels.value, titleKey(vod.playUrl), vod.name, vod.coverUrl, vod.categoryName))
                }
            },
            keypad, category, { category = it }, query, { query = it }, player.currentUrl,
        )
    }
}

/** The series: the source's catalogue by category; a chosen series lists its episodes by season, and an episode plays where it was left. */
@Composable
fun SeriesScreen(content: ContentViewModel, watch: WatchViewModel, player: PlayerViewModel) {
    @Suppress("UNCHECKED_CAST")
    val series by (content.epgFlow.collectAsState() as androidx.compose.runtime.State<List<EpgSeries>>)
    @Suppress("UNCHECKED_CAST")
    val episodes by (content.contentFlow.collectAsState() as androidx.compose.runtime.State<List<EpisodeEntity>>)
    val open by content.pendingPlaylist.collectAsState()
    val busy by content.loggedIn.collectAsState()
    val refreshing by content.loginRequired.collectAsState()
    val error by content.errorMessage.collectAsState()
    val progress by watch.watchProgress.collectAsState()
    val refreshEpisodes = remember(content) { NavigatorReference(1, content) }
    CatalogueLayout(player) { keypad, portal, play ->
        b_2.j(
            series, open as Number?, episodes, portal, busy as Boolean, refreshing as Boolean, error as String?,
            { content.viewModelScope.launch { RefreshCoroutine(content).run(this) } }, refreshEpisodes,
            // Opening a series copies its episodes from the account; null closes it.
            { show ->
                content.pendingPlaylist.value = (show as EpgSeries?)?.seriesId
                if (show != null) refreshEpisodes(show)
            },
            { show, episode ->
                show as EpgSeries
                episode as EpisodeEntity
                keypad.runIfUnlocked(show.categoryName) {
                    play(episode.title, episode.playUrl, progress, WatchTarget(watch.channels.value, titleKey(episode.playUrl), "EPISODE", episode.title,
                        show.coverUrl, show.categoryName, show.seriesId.toString(), show.name, episode.season, episode.episodeNum))
                }
            },
            keypad,
        )
    }
}

/** The panel, with the PIN gate of the locked categories and whether the source has a catalogue, beside the playing title. */
@Composable
private fun CatalogueLayout(
    player: PlayerViewModel,
    panel: @Composable (PinGate, Boolean, (String, String, Map<String, WatchProgress>, WatchTarget) -> Unit) -> Unit,
) {
    val app = LocalContext.current.applicationContext as TalmevioApplication
    val keypad = remember { PinGate(app.pinGuard()) }
    val config by app.repository().config.collectAsState()
    var playing by remember { mutableStateOf<String?>(null) }
    Row(Modifier.fillMaxSize().background(AppColors.background).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(Modifier.weight(0.6f).fillMaxHeight()) {
            panel(keypad, isPortalSource(config)) { title, url, progress, target ->
                playing = title
                playTitle(progress, player, url, target)
            }
        }
        playing?.let { PlayerPane(player, it, Modifier.weight(0.4f)) }
    }
    PinPromptHost(keypad)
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
    val seek = resumePositionOf(progress[target.key])
    player.startPlayback(url, ContentType.VOD, target.title, target.posterUrl, contentCategory = target.category, watchTarget = target, startPositionMs = seek)
}
