/*
 * Wraps one recording schedule as a SubtitleFailure case.
 */
package app.recording

import app.data.RecordingSchedule

/**
 * Equality and hashing follow the schedule alone.
 */
data class Start(override val schedule: RecordingSchedule) : SubtitleFailure()
