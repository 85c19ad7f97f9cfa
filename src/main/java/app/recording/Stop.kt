/*
 * Holds a single recording schedule as a SubtitleFailure case.
 */
package app.recording

import app.data.RecordingSchedule

/**
 * Instances with equal schedules are equal.
 */
data class Stop(override val schedule: RecordingSchedule) : SubtitleFailure()
