/*
 * Dispatches player UI callbacks through one function object. The action code fixed at
 * construction picks which branch of invoke runs against the shared PlayerViewModel. Each branch
 * casts its single argument to the type it expects, so a wrong argument throws ClassCastException.
 * Most branches return Unit, while action 0 and every unlisted code return a new effect object.
 * Player calls wrapped in runCatching have their failures dropped.
 */
package app.ui

import android.app.Application
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import kotlinx.coroutines.launch
import logging.DebugLog
import logging.LogCategory
import media.AudioTrack
import app.stream.ContentType
import media.PlayItem
import player.LiveFailed
import app.player.PlayerViewModel
import player.VodFailed
import widgets.PlaybackStatus

/** Player callbacks that share one class; [action] picks the one that [invoke] runs. */
open class PlayerActions(val viewModel: PlayerViewModel, val action: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> return PlayerLifecycleEffect(0, viewModel)
            1 -> viewModel.setPlaying(p1 as Boolean)
            2 -> viewModel.seekTo((p1 as Number).toLong())
            3 -> {
                val delta = (p1 as Number).toLong()
                // This is a relative seek: a delta of -10000 at position 30000 seeks to 20000, and
                // nothing here clamps the result.
                viewModel.seekTo(viewModel.player.currentPosition + delta)
            }
            4 -> viewModel.playItem(p1 as PlayItem, true)
            5 -> {
                // Retry: a VOD stream with something to retry is reopened, otherwise the failure is shown
                val url = (p1 as String?) ?: viewModel.currentStreamUrl()
                val type = viewModel.contentType
                val toast = viewModel.showToast
                if (type == ContentType.VOD && viewModel.retryTarget != null) {
                    toast.invoke(viewModel.getString(2131559147))
                    if (viewModel.ticket != null) {
                        // When a ticket is present, the stream is reopened through it. Otherwise
                        // the URL is opened directly, and the two calls pass different flag sets.
                        viewModel.reopenWithTicket(url, true, false, false)
                    } else {
                        viewModel.openStream(url, true, false, true)
                    }
                } else {
                    // Live content, and VOD content with no retry target, is marked failed in the
                    // UI state instead of being reopened.
                    val status: PlaybackStatus = if (type == ContentType.VOD) VodFailed else LiveFailed
                    val uiState = viewModel.uiState
                    uiState.value = uiState.value.copy(status = status)
                    if (viewModel.contentType == ContentType.VOD) {
                        val streamUrl = viewModel.streamUrl
                        toast.invoke(
                            viewModel.getString(
                                if (streamUrl != null && streamUrl.startsWith("file:")) 2131559153 else 2131559148
                            )
                        )
                    }
                }
            }
            6 -> {
                val index = (p1 as Number).toInt()
                // An index outside the subtitle list yields null, and nothing happens.
                val track = viewModel.subtitleTracks.getOrNull(index)
                if (track != null) {
                    // The current generation is marked as applied before the pending load is
                    // cancelled and the old subtitles are cleared. The new load then carries the
                    // generation read afterwards.
                    viewModel.appliedGeneration = viewModel.loadGeneration
                    viewModel.cancelSubtitleLoad()
                    viewModel.clearSubtitles()
                    runCatching {
                        val player = viewModel.player
                        // The player's own text tracks lose their overrides and are disabled
                        // before the chosen track is loaded.
                        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                            .build()
                    }
                    val generation = viewModel.loadGeneration
                    viewModel.viewModelScope.launch { viewModel.loadSubtitle(track, generation) }
                }
            }
            7 -> {
                val uri = p1 as Uri
                viewModel.cancelSubtitleLoad()
                val generation = viewModel.loadGeneration
                val title = viewModel.title
                viewModel.viewModelScope.launch { viewModel.loadSubtitleFile(generation, uri, title) }
            }
            8 -> {
                val delta = (p1 as Number).toLong()
                val uiState = viewModel.uiState
                val current = uiState.value
                // Delay changes are ignored unless a subtitle track or an external subtitle is
                // active.
                if (current.subtitleTrack != null || current.externalSubtitle != null) {
                    val oldDelay = current.subtitleDelayMs
                    // The delay stays within plus or minus 60 seconds. For example, 59500 plus
                    // 1000 gives 60000, and a further step stays at 60000, so no state write
                    // follows.
                    val newDelay = (oldDelay + delta).coerceIn(-60000L, 60000L)
                    if (newDelay != oldDelay) {
                        uiState.value = current.copy(subtitleDelayMs = newDelay)
                    }
                }
            }
            9 -> {
                val track = p1 as AudioTrack
                runCatching {
                    val player = viewModel.player
                    val groups = player.currentTracks.groups
                    val group = groups.getOrNull(track.groupIndex)
                    // A group index past the current track groups leaves the audio selection
                    // unchanged.
                    if (group != null) {
                        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.trackIndex))
                            .build()
                        DebugLog.log(LogCategory.PLAYER, "audio track selected: " + (track.language ?: "und"))
                    }
                }
            }
            10 -> {
                val speed = (p1 as Number).toFloat()
                if (viewModel.contentType == ContentType.VOD) {
                    runCatching {
                        // Speed changes apply to VOD only, and the stored speed updates only after
                        // the player accepts the new speed without throwing.
                        viewModel.player.setPlaybackSpeed(speed)
                        viewModel.playbackSpeed.value = speed
                    }
                }
            }
            11 -> {
                val quality = p1 as Int?
                viewModel.maxQuality.value = quality
                // Only the height is capped by the chosen quality, and a null quality lifts both
                // limits and is logged as auto. The stored quality is written before this block,
                // so it changes even when the player call fails.
                runCatching {
                    val player = viewModel.player
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .setMaxVideoSize(Int.MAX_VALUE, quality ?: Int.MAX_VALUE)
                        .build()
                    DebugLog.log(LogCategory.PLAYER, "max quality set to ${quality ?: "auto"}")
                }
            }
            12 -> {
                val reason = p1 as String
                // The counter is incremented before logging, so both log lines carry the same new
                // count.
                viewModel.ticketReopenCount++
                Log.w(
                    "PlayerViewModel",
                    "ticket re-open without a fresh ticket (#${viewModel.ticketReopenCount}): $reason"
                )
                DebugLog.log(
                    LogCategory.PLAYER,
                    "TICKET RE-OPEN WITHOUT A FRESH TICKET (#${viewModel.ticketReopenCount}): $reason"
                )
            }
            13 -> {
                val text = p1 as String
                runCatching {
                    Toast.makeText(viewModel.getApplication<Application>(), text, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val now = SystemClock.elapsedRealtime()
                val timer = viewModel.playbackTimer
                // Any unlisted action code marks the playback timer as started now and resets its
                // end mark to -1 before returning a disposable effect.
                timer.startedAt = now
                timer.endedAt = -1L
                return DisposableEffectActions(2)
            }
        }
        return Unit
    }
}
