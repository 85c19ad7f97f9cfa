package app.data

/** State of a scheduled recording, stored by name in `scheduled_recordings.state`. */
enum class RecordingStatus {
    SCHEDULED, RECORDING, COMPLETED, STOPPED_EARLY, MISSED, FAILED;

    /** Still to record or recording. */
    val isActive: Boolean get() = this == SCHEDULED || this == RECORDING

    companion object {
        /** The stored name's status; a name no longer known reads as FAILED. */
        fun parse(name: String): RecordingStatus = entries.firstOrNull { it.name == name } ?: FAILED
    }
}

/** The row's [RecordingStatus]. */
val ScheduledRecording.status: RecordingStatus get() = RecordingStatus.parse(state)
