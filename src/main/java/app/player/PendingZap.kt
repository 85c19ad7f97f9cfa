package app.player

import app.stream.ContentType
import app.stream.LoadResult
import app.stream.PlaybackFormat
import app.subtitle.SubtitleContext
import app.watch.WatchTarget

/**
 * A channel zap held back for the debounce window (PlayerViewModel.pendingZap): the session it was
 * asked in ([gen]) and the arguments of the startPlayback that clearPendingAfterDelay makes of it.
 */
data class PendingZap(
    val gen: Int,
    val url: String,
    val kind: ContentType,
    val title: String,
    val artworkUri: String?,
    val streamFormat: PlaybackFormat?,
    val urlRefresher: (suspend () -> LoadResult)?,
    val subtitleContext: SubtitleContext?,
    val subtitleMemoryKey: String?,
    val contentCategory: String?,
    val watchTarget: WatchTarget?,
    val startPositionMs: Long,
    val extraParts: List<String>,
    val channelKey: String?,
)
