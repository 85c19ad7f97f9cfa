package app.player

import app.stream.Option
import app.stream.TextTrack

/** What the player screen shows of the current playback. */
data class PlayerUiState(
    val status: PlaybackStatus = PlaybackStatus.BUFFERING,
    /** The error text shown with [PlaybackStatus.ERROR], or null. */
    val errorMessage: String? = null,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val videoHeight: Int = 0,
    val audioTracks: List<Option> = emptyList(),
    /** The stream's own supported text tracks. */
    val textTracks: List<TextTrack> = emptyList(),
    /** The selected text track of the stream, or null. */
    val subtitleTrack: TextTrack? = null,
    /** The label of an attached subtitle file (sidecar or loaded by the viewer), or null. */
    val externalSubtitle: String? = null,
    val subtitleDelayMs: Long = 0L,
    val sidecarEntries: List<SidecarEntry> = emptyList(),
    val localSubtitle: UnavailableStatus? = null,
    /** The reconnects in a row of a live stream that is being recovered (0 while none runs). */
    val reconnects: Int = 0,
    /** Whether the player goes on when it can (the play/pause button offers pause), even while it buffers. */
    val playWhenReady: Boolean = false,
)
