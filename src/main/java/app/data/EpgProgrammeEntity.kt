/*
 * One guide programme: channel, title, optional description, epoch-millisecond start and stop.
 */
package app.data

data class EpgProgrammeEntity(
    val id: Long,
    val channelId: String,
    val title: String,
    val description: String?,
    val startAtEpochMs: Long,
    val stopAtEpochMs: Long
)
