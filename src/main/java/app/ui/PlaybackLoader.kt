/*
 * Reacts to the player invocation held in sourceState. For a Playing value it gathers metadata
 * from the channel map and from the loaded radio entries, publishes it to several UI states, and
 * then asks the view model to start playback. For StartFailed it shows the error message, and any
 * other value does nothing. Whether the invocation is VOD or live decides which states are set,
 * the stream type, the start position and which channel reference goes to startPlayback.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.auth2.Playing
import app.auth2.StartFailed
import app.data.MediaPlaylistResult
import app.model.ChannelInfo
import app.player.PlayerViewModel
import app.radio.LoadSucceeded
import app.radio.RadioViewModel
import app.stream.StreamType
import kotlinx.coroutines.CoroutineScope

class PlaybackLoader(
    val itemsById: Map<String, ChannelDao>,
    val viewModel: PlayerViewModel,
    val sourceState: MutableState<app.auth2.PlayerInvocation?>,
    val selectionState: MutableState<app.radio.PageLoadResult?>,
    val mediaInfoState: MutableState<MediaPlaylistResult?>,
    val controlsVisible: MutableState<Boolean>,
    val progressState: MutableState<ProbeResult?>,
    val streamTypeState: MutableState<PlaybackMode?>,
    val resumeFlag: MutableState<Boolean>,
    val repository: RadioViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val inv = sourceState.value) {
            is Playing -> {
                // The channel is null when the reference is missing from the map, so every later
                // read of it uses a safe call with a fallback.
                val channel = itemsById[inv.channelRef]
                val state = selectionState.value
                // Radio entries count only after a successful page load; any other state gives an
                // empty list, which makes radioEntry null.
                val list = when (state) {
                    is LoadSucceeded -> state.entries
                    else -> emptyList()
                }
                val radioEntry = list.firstOrNull { it.channelRef == inv.channelRef }
                // The display name falls back from the stored channel name to the radio entry's
                // displayName, then to its logoUrl.
                val episodeTitle = channel?.name ?: radioEntry?.displayName ?: radioEntry?.logoUrl
                mediaInfoState.value = MediaPlaylistResult(
                    title = inv.displayName,
                    url = inv.playbackUrl,
                    subtitle = null,
                    channelName = episodeTitle,
                    artworkUrl = null,
                    trackIndex = 0,
                )
                // Live playback shows controls and sets the LIVE mode. VOD hides the controls,
                // takes the channel's stored progress and sets resumeFlag. resumeFlag is never
                // cleared here, so a live start leaves it as it was.
                controlsVisible.value = !inv.isVod
                progressState.value = if (inv.isVod) channel?.progress else null
                streamTypeState.value = if (inv.isVod) null else PlaybackMode.LIVE
                if (inv.isVod) {
                    resumeFlag.value = true
                }
                val streamType = if (inv.isVod) StreamType.VOD else StreamType.LIVE
                // A blank title falls back to the stored progress entry, then to the stored channel.
                val title = if (inv.displayName.isBlank()) {
                    channel?.progress?.title ?: channel?.channel?.title ?: ""
                } else {
                    inv.displayName
                }
                val description = channel?.description ?: radioEntry?.description
                val episode = if (inv.isVod) channel?.episode else null
                // Resume position comes from the stored channel only for VOD; a live stream, or
                // VOD with no stored channel, starts at 0.
                val startPosition = if (inv.isVod && channel != null) channel.position else 0L
                val liveChannelRef = if (inv.isVod) null else inv.channelRef
                // VOD with no stored channel builds a ChannelInfo from the invocation's reference
                // and display name, so a VOD start always passes a channel.
                val vodChannel = if (inv.isVod) {
                    channel?.channel ?: ChannelInfo(inv.channelRef, inv.displayName)
                } else {
                    null
                }
                viewModel.startPlayback(
                    url = inv.playbackUrl,
                    streamType = streamType,
                    title = title,
                    streamFormat = inv.streamFormat,
                    onStarted = { repository.onPlaybackStarted(inv) },
                    channel = vodChannel,
                    description = description,
                    episode = episode,
                    startPosition = startPosition,
                    liveChannelRef = liveChannelRef,
                )
            }
            is StartFailed -> {
                viewModel.showError(inv.message)
            }
            else -> {}
        }
    }
}
