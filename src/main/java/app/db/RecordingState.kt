package app.db

/** A stopped recording's state as RecordingManager stores it (by name, in the recordings' state column). */
enum class RecordingState {
    FINISHED,
    INCOMPLETE,
}
