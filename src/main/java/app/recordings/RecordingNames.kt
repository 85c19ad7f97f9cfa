package app.recordings

/** A stored recording under the name ActionRunner gives it (kinds 24, 25, 27). */
typealias ActiveEntry = app.data.LabelHolder

/** A planned recording under the name ActionRunner's kind 26 gives it. */
typealias RecordingSchedule = app.data.ScheduledRecording
