/*
 * Pairs a recording schedule with a RecordingStatus as a SubtitleFailure case.
 */
package app.recording

import app.data.RecordingSchedule
import app.data.RecordingStatus

/**
 * Equal only when both schedule and state match.
 */
data class Finish(override val schedule: RecordingSchedule, val state: RecordingStatus) : SubtitleFailure()
