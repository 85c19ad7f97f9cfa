package app.recording

import app.data.ScheduledRecording

/** The requested time overlaps [existing]. */
data class Overlaps(val existing: ScheduledRecording) : RecordingPlan()
