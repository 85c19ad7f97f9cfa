/*
 * Builds the player's overlay controls and the helpers that start playback from the home screen.
 * drawWatchProgress draws a seek bar, transport and track controls, and reports user actions
 * through callbacks, keeping only the in-progress drag value as local state. buildSections turns
 * group counts and channel lists into ordered sidebar headers. bindChannelClick and startPlayback
 * defer playback behind category unlocking, and startPlayback also defers behind a pending-session
 * check, by retrying through callbacks. Screen state is shared through MutableState parameters
 * that these functions write directly.
 */
@file:JvmName("HomeScreenKt")
@file:JvmMultifileClass

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.controls.ControlButton
import app.data.Channel
import app.data.GroupCount
import app.data.WatchProgress
import app.watch.WatchTarget
import app.stream.ContentType
import app.math.SearchScreen as TrackSelectors
import app.player.trackLabel
import app.keypad.DataSource
import app.theme.OverlayBackground
import eu.talmevio.iptv.TalmevioApplication
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

val defaultConfig = android.support.v4.media.session.b_2.W(TextStyle.save, SubtitleFailure.restore)

/**
 * Player control panel: seek bar with position and duration labels (only when the duration is known),
 * a row of transport and track controls, and the label of the current track below it.
 */
@Composable
fun drawWatchProgress(
    playback: app.player.PlaybackPosition,
    onSeek: (Long) -> Unit,
    tracks: app.player.SubtitleUiState,
    onSeekStart: (app.stream.TextTrack?) -> Unit,
    onSeekEnd: (String?) -> Unit,
    onSeekChange: (android.net.Uri) -> Unit,
    onSeekDone: (Long) -> Unit,
    onSeekCancel: () -> Unit,
    job: FocusRequester,
    job2: FocusRequester,
    onDrag: (Boolean) -> Any?,
    onDragEnd: (Boolean) -> Unit,
    content: () -> Unit
) {
    // A null or non-positive duration hides the whole seek row, which also keeps the division
    // below from dividing by zero.
    val dur = playback.durationMs
    // Slider position while the user drags; null shows the real playback position.
    var dragging by remember { mutableStateOf<Float?>(null) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(OverlayBackground)
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        if (dur != null && dur > 0L) {
            // A drag value takes priority over playback, so the thumb follows the finger.
            // Otherwise position over duration is clamped, so 90_000 ms played of 60_000 gives
            // 1.5, which is shown as 1.0.
            val clamped = dragging ?: (playback.positionMs.toFloat() / dur).coerceIn(0f, 1f)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left label shows the time at the slider fraction, so it previews the target
                // while dragging: 0.25 of 3_600_000 ms is 900_000 ms, shown as "15:00".
                Text(
                    text = formatDuration((dur * clamped).toLong()),
                    color = Color.Gray,
                    style = MaterialTheme.typography.labelSmall
                )
                // Dragging only updates local state. The seek happens once, when the drag
                // finishes, using the last composed fraction. Resetting dragging to null
                // afterwards makes the thumb track real playback again, and slider focus changes
                // are forwarded to onDrag.
                Slider(
                    value = clamped,
                    onValueChange = { dragging = it },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                        .focusRequester(job)
                        .onFocusChanged { onDrag(it.isFocused) },
                    onValueChangeFinished = {
                        onSeek((dur * clamped).toLong())
                        dragging = null
                    }
                )
                Text(
                    text = formatDuration(dur),
                    color = Color.Gray,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // Focus changes observed on the controls row are forwarded to onDragEnd.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { onDragEnd(it.isFocused) },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The play/pause button calls onSeekCancel. Its icon mirrors isPlaying, and job2 lets
            // callers move focus to it.
            ControlButton(
                onClick = onSeekCancel,
                modifier = Modifier.size(40.dp).focusRequester(job2)
            ) {
                Icon(
                    imageVector = if (playback.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null
                )
            }
            TrackSelectors(tracks, onSeekStart, onSeekEnd, onPickFile = onSeekChange, onRetry = onSeekDone)
            tabChip(content)
        }
        // The track label row is added only when trackLabel returns a non-null text for the
        // current track, and it is right-aligned.
        val label = trackLabel(tracks.currentTrack())
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = Color.Gray,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Reads a Compose state flag; reading it inside composition subscribes that scope to changes.
 */
fun getFlag(state: androidx.compose.runtime.MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writes a Compose state flag, which causes readers of it to recompose.
 */
fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Builds the sidebar's section list: favorites, recents, each named group, then ungrouped channels. */
fun buildSections(
    counts: List<GroupCount>,
    favorites: List<Channel>,
    recentlyWatched: List<Channel>
): List<GroupHeader> = buildList {
    // Fixed sections come first and are added only when non-empty, each counting the size of its
    // list.
    if (favorites.isNotEmpty()) {
        add(GroupHeader(favorites.size, " favorites", "Favorites"))
    }
    if (recentlyWatched.isNotEmpty()) {
        add(GroupHeader(recentlyWatched.size, " recent", "Recently Watched"))
    }
    // Named groups keep their input order and use the group name as both key and title.
    for (g in counts.filter { it.first != null }) {
        add(GroupHeader(g.second, g.first!!, g.first))
    }
    // Only the first null-named entry counts, and only with a positive count:
    // [("News",5),(null,0)] yields just News plus any fixed sections.
    val uncat = counts.firstOrNull { it.first == null }?.takeIf { it.second > 0 }
    if (uncat != null) {
        add(GroupHeader(uncat.second, " ungrouped", "Other Channels"))
    }
}

/**
 * Playback is deferred to the requestUnlock callback, so playChannel runs only if and when that
 * callback is invoked.
 */
fun bindChannelClick(
    dataSource: DataSource,
    pendingState: androidx.compose.runtime.MutableState<Boolean>,
    repo: app.radio.RadioViewModel,
    playerViewModel: app.player.PlayerViewModel,
    currentChannel: androidx.compose.runtime.MutableState<Channel?>,
    panelOpen: androidx.compose.runtime.MutableState<Boolean>,
    nowTitle: androidx.compose.runtime.MutableState<NowTitle?>,
    ab: AtomicBoolean,
    application: TalmevioApplication,
    playbackActive: androidx.compose.runtime.MutableState<Boolean>,
    channel: Channel
) {
    dataSource.requestUnlock(channel.categoryId) {
        playChannel(channel, pendingState, repo, playerViewModel, currentChannel, panelOpen, nowTitle, ab, application, playbackActive)
    }
}

fun formatDuration(millis: Long): String {
    // Negative input clamps to zero. 3_725_000 ms gives 3725 s, which is 1 h, 2 m and 5 s, shown
    // as "1:02:05".
    val totalSec = (millis / 1000L).coerceAtLeast(0L)
    val h = totalSec / 3600
    val m = (totalSec % 3600) / 60
    val s = totalSec % 60
    // Without hours, minutes are not zero-padded: 65_000 ms becomes "1:05". Locale.US keeps the
    // separators and digits fixed.
    return if (h > 0) {
        String.format(Locale.US, "%d:%02d:%02d", h, m, s)
    } else {
        String.format(Locale.US, "%d:%02d", m, s)
    }
}

/**
 * Starts a movie or episode. A locked category or a pending step first runs its own flow and then
 * calls this again with the same arguments.
 */
fun startPlayback(
    dataSource: DataSource,
    playerViewModel: app.player.PlayerViewModel,
    ab: AtomicBoolean,
    application: TalmevioApplication,
    pendingState: androidx.compose.runtime.MutableState<Boolean>,
    currentChannel: androidx.compose.runtime.MutableState<Channel?>,
    panelOpen: androidx.compose.runtime.MutableState<Boolean>,
    playlistId: androidx.compose.runtime.State<String>,
    nowTitle: androidx.compose.runtime.MutableState<NowTitle?>,
    progressByKey: androidx.compose.runtime.State<Map<String, WatchProgress>>,
    playbackActive: androidx.compose.runtime.MutableState<Boolean>,
    name: String,
    logoUrl: String,
    streamUrl: String,
    categoryId: String,
    series: app.data.EpgSeries?,
    episode: app.data.EpisodeEntity?
) {
    // A locked category requests unlock and returns. The callback re-enters with the same
    // arguments, so the lock is checked again before playing.
    if (dataSource.isLocked(categoryId)) {
        dataSource.requestUnlock(categoryId) {
            startPlayback(dataSource, playerViewModel, ab, application, pendingState, currentChannel, panelOpen, playlistId, nowTitle, progressByKey, playbackActive, name, logoUrl, streamUrl, categoryId, series, episode)
        }
        return
    }
    // When isPlayerReady reports true (ab unset and a pending session value present), the call is
    // queued through runWhenReady and re-runs from the top later.
    if (isPlayerReady(ab, application)) {
        runWhenReady(ab, application, pendingState) {
            startPlayback(dataSource, playerViewModel, ab, application, pendingState, currentChannel, panelOpen, playlistId, nowTitle, progressByKey, playbackActive, name, logoUrl, streamUrl, categoryId, series, episode)
        }
        return
    }
    // The current channel is a synthetic entry with no EPG id or category and number 0. Closing
    // the panel afterwards hands the screen to the player.
    currentChannel.value = Channel(name = name, url = streamUrl, epgId = null, logoUrl = logoUrl, categoryId = null, number = 0)
    setFlag(panelOpen, false)
    // Key for saved progress: hex SHA-256 of the stream URL.
    val digest = MessageDigest.getInstance("SHA-256").digest(streamUrl.toByteArray(Charsets.UTF_8))
    // Each byte becomes two lowercase hex digits, giving a 64-character key that matches saved
    // progress for the same URL.
    val positionKey = digest.joinToString("") { "%02x".format(it) }
    // The kind is EPISODE whenever an episode is given. The series and episode fields stay null
    // for movies.
    val target = WatchTarget(
        playlistId.value,
        positionKey,
        if (episode != null) "EPISODE" else "MOVIE",
        name,
        logoUrl,
        categoryId,
        series?.id?.toString(),
        series?.name,
        episode?.seasonNumber,
        episode?.episodeNumber
    )
    // Series titles use a "series:<id>" key, so all episodes share one entry, while movies use the
    // URL hash.
    nowTitle.value = if (series != null) NowTitle("series:${series.id}", "SERIES", series.name, series.cover, categoryId)
    else NowTitle(positionKey, "MOVIE", name, logoUrl, categoryId)
    // Resume only unfinished items watched for at least 30 s and not past 90 % of their length.
    var seek = progressByKey.value[positionKey]?.takeIf { !it.completed && it.positionMs >= 30_000L && (it.durationMs <= 0L || it.positionMs < it.durationMs * 0.9) }?.positionMs ?: 0L
    // Example seek: a saved 120_000 ms of 1_000_000 ms resumes at 120_000, 950_000 ms starts from
    // 0, and an unknown duration applies only the 30 s rule. The epg id is "direct|" plus the
    // name, and the category id is passed as the stream id.
    playerViewModel.play(streamUrl = streamUrl, contentType = ContentType.VOD, channelName = name, channelArea = logoUrl, epgChannelId = "direct|$name", streamId = categoryId, watchTarget = target, seekToMs = seek)
    // The active flag is set only after play has been requested.
    setPlaybackActive(playbackActive, true)
}

/**
 * Returns true only when the flag is unset and the session has a pending value.
 */
fun isPlayerReady(ab: AtomicBoolean, application: TalmevioApplication): Boolean {
    return !ab.get() && application.session.pending.value != null
}
