package app.recording

import app.data.RecordingSchedule

/** The requested time overlaps [existing]. */
data class Overlaps(val existing: RecordingSchedule) : RecordingPlan()
