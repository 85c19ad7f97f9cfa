package app.data

/** One row of the scheduled_recordings table: a recording planned from the guide. */
data class ScheduledRecording(
    val id: Long,
    val channelKey: String,
    val channelName: String,
    val programmeTitle: String,
    val category: String?,
    val startAt: Long,
    val endAt: Long,
    val state: String,
    val recordingId: Long?,
    val createdAt: Long,
    val updatedAt: Long,
) {
    /** The names the recording planner reads. */
    val startMs: Long get() = startAt
    val endMs: Long get() = endAt
    /** The end, as the guide's recording controller (app.guide.NoticeController) reads it. */
    val stopMs: Long get() = endAt
    val channel: String get() = channelKey

    /** And those the recordings screen reads. */
    val startTime: Long get() = startAt
    val endTime: Long get() = endAt
}
