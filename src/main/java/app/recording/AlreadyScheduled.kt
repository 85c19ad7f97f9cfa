package app.recording

import app.data.ScheduledRecording

/** The requested recording is already scheduled as [existing]. */
data class AlreadyScheduled(val existing: ScheduledRecording) : RecordingPlan()
