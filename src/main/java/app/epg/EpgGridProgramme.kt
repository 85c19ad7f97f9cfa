package app.epg

/**
 * A single programme on one channel's row of the EPG grid.
 *
 * @property channelId the channel this programme broadcasts on.
 * @property title the programme's name.
 * @property description the programme's synopsis (may be `null`).
 * @property startAtEpochMs the epoch-millisecond at which this programme starts.
 * @property stopAtEpochMs the epoch-millisecond at which this programme stops.
 */
data class EpgGridProgramme(
    val channelId: String,
    val title: String,
    val description: String?,
    val startAtEpochMs: Long,
    val stopAtEpochMs: Long
)
