package playback

/** A screen's PIN gate under the name the recordings screen (math/UiHelpers) gives it. */
typealias PlaybackController = app.keypad.FocusContext
