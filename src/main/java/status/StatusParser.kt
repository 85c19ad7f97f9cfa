package status

/** A scheduled recording's state under the name the recordings screen (math/UiHelpers) gives it. */
typealias StatusParser = app.data.RecordingStatus
