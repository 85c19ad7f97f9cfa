package data

/** A programme row of the recordings' lists: a scheduled recording. */
typealias Program = app.data.ScheduledRecording
