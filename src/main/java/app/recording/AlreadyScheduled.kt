package app.recording

import app.data.RecordingSchedule

/** The requested recording is already scheduled as [existing]. */
data class AlreadyScheduled(val existing: RecordingSchedule) : RecordingPlan()
