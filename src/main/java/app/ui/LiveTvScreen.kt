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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.Channel
import app.recording.ui.RecordControl
import app.player.PlaybackStatus
import app.player.PlayerViewModel
import app.radio.BrowseUiState
import app.playlist2.CurrentAndNextLoader
import app.radio.RadioViewModel
import app.stream.ContentType
import app.ui2.AppColors
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.launch

/**
 * The live TV section of the `browse` route: the sections (favourites, recents, each group, then
 * the ungrouped channels), the chosen section's channels or a search, and the playing channel with
 * its video, now/next, zapping and favourite toggle, on the live role of [RadioViewModel]. It
 * stands for the live part of `HomeScreen` (HomeScreenKt.kt), whose compiled body waits for classes
 * the tree doesn't have.
 */
@Composable
fun LiveTvScreen(viewModel: RadioViewModel, player: PlayerViewModel) {
    val browse by viewModel.browseState.collectAsState()
    val page by viewModel.searchState.collectAsState()
    var playing by remember { mutableStateOf<Channel?>(null) }
    var fullscreen by remember { mutableStateOf(false) }
    // The guide's now and next of the playing channel, by its tvg-id.
    val nowNext by produceState<app.playlist2.NowNextPair?>(null, playing) {
        value = playing?.tvgId?.let { CurrentAndNextLoader(viewModel.repository, it).load() }
    }
    // The playing channel's recording through the tree's record action (the recorder records what the
    // player reads): the recording notice first, then the channel under the programme's title.
    val context = LocalContext.current
    val app = context.applicationContext as TalmevioApplication
    val recording by app.recordingManager().active.collectAsState()
    val scope = rememberCoroutineScope()
    val notice = remember { mutableStateOf(false) }
    val programme = remember { mutableStateOf<String?>(null) }
    val stream = remember { mutableStateOf<Channel?>(null) }
    SideEffect { programme.value = nowNext?.current?.title; stream.value = playing }
    val record = playing?.let { RecordControl(recording, ToggleRecordingAction(notice, programme, stream, context, app, scope, player)) }
    if (notice.value) AlertDialog({ notice.value = false }, {
        TextButton({
            app.settings().prefs.edit().putBoolean("notice", true).apply()
            notice.value = false
            scope.launch { startRecordingNotice(player, programme, context, stream) }
        }) { Text(stringResource(R.string.recording_notice_accept)) }
    }, text = { Text(stringResource(R.string.recording_notice)) })
    val sections = sections(browse)
    // The first section opens by itself once the playlist's groups are known.
    LaunchedEffect(sections.isEmpty()) {
        if (viewModel.searchState.value.groupKey == null) sections.firstOrNull()?.let { viewModel.searchStations(it.first, null) }
    }
    val play: (Channel) -> Unit = { channel ->
        playing = channel
        viewModel.addToRecent(channel)
        player.startPlayback(channel.url, ContentType.LIVE, channel.name, channel.tvgLogo)
    }
    if (!fullscreen) Row(Modifier.fillMaxSize().background(AppColors.background).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        LazyColumn(Modifier.weight(0.3f).fillMaxHeight()) {
            itemsIndexed(sections) { _, (key, label, count) ->
                TextButton({ viewModel.searchStations(key, null) }) { Text("$label ($count)", color = AppColors.textPrimary) }
            }
        }
        Column(Modifier.weight(0.4f)) {
            OutlinedTextField(
                page.query, viewModel::onQueryChanged, Modifier.fillMaxWidth(), singleLine = true,
                label = { Text(stringResource(R.string.live_search)) },
            )
            LazyColumn(Modifier.weight(1f)) {
                itemsIndexed(page.items) { index, channel ->
                    TextButton({ play(channel) }) { Text(channel.name, color = AppColors.textPrimary) }
                    // The last listed channel asks for the next page.
                    if (index == page.items.size - 1) LaunchedEffect(page.items.size) { viewModel.loadNextPage() }
                }
            }
        }
        val channel = playing
        if (channel != null) {
            Column(Modifier.weight(0.3f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The tree's player panel; its full-screen switch opens the full-screen player.
                val ui by player.uiState.collectAsState()
                val playingNow = ui.playWhenReady
                PlayerLocals(player) {
                    PlayerPanel(
                        player.player, player.overlayState(ui), channel, ResizeMode.FIT, ui.status == PlaybackStatus.BUFFERING, true,
                        { PlayerActions(player, 5).invoke(null) }, { fullscreen = true }, { PlayerActions(player, 1).invoke(!playingNow) },
                        { zap(viewModel, channel, 1)?.let(play) }, record, null, nowNext, false, Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    )
                }
                nowNext?.current?.let { Text(stringResource(R.string.live_now) + ": " + it.title, color = AppColors.secondaryText) }
                nowNext?.next?.let { Text(stringResource(R.string.live_next_programme) + ": " + it.title, color = AppColors.secondaryText) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button({ zap(viewModel, channel, -1)?.let(play) }) { Text(stringResource(R.string.live_previous)) }
                    Button({ zap(viewModel, channel, 1)?.let(play) }) { Text(stringResource(R.string.live_next)) }
                }
                val favorite = channel.url in browse.favoriteUrls
                OutlinedButton({ viewModel.toggleFavorite(channel, favorite) }) {
                    Text(stringResource(if (favorite) R.string.live_unfavorite else R.string.live_favorite))
                }
            }
        }
    }
    val channel = playing
    if (fullscreen && channel != null) {
        val favorite = channel.url in browse.favoriteUrls
        PlayerScreen(
            player, channel, nowNext, record, favorite, { viewModel.toggleFavorite(channel, favorite) },
            { zap(viewModel, channel, 1)?.let(play) }, { fullscreen = false },
        )
    }
}

/** The sections as (key, label, count), as `buildSections` gives them: favourites, recents, each group, then the ungrouped channels. */
private fun sections(state: BrowseUiState): List<Triple<String, String, Int>> = buildList {
    if (state.favorites.isNotEmpty()) add(Triple(" favorites", "Favorites", state.favorites.size))
    if (state.recentlyWatched.isNotEmpty()) add(Triple(" recent", "Recently Watched", state.recentlyWatched.size))
    for (g in state.groupCounts) g.name?.let { add(Triple(it, it, g.count)) }
    val uncat = state.groupCounts.firstOrNull { it.name == null }?.takeIf { it.count > 0 }
    if (uncat != null) add(Triple(" ungrouped", "Other Channels", uncat.count))
}

/**
 * Zapping: the channel [direction] steps from [current] in the listed page (forward for 0 or more),
 * going round past either end and over channels of locked groups; null when no other channel can
 * be had. A current channel that is not listed starts the walk at the first or the last channel.
 * The rule of `zapChannel` (HomeScreenKt.kt), which is out with the home screen.
 */
internal fun zap(viewModel: RadioViewModel, current: Channel?, direction: Int): Channel? {
    val items = viewModel.searchState.value.items
    val size = items.size
    val start = items.indexOfFirst { it.url == current?.url }
    val step = if (direction >= 0) 1 else -1
    var index = start
    // Walk around the list once, skipping the start entry and locked entries
    for (i in 0 until size) {
        index = if (index < 0) {
            if (step > 0) 0 else size - 1
        } else {
            ((index + step) % size + size) % size
        }
        if (index != start && viewModel.throttle?.isCategoryLocked(items[index].groupTitle) != true) {
            return items[index]
        }
    }
    return null
}
