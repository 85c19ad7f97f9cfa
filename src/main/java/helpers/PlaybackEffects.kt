package helpers

/** The PIN gate's prompt under the name the recordings screen (math/UiHelpers) gives it. */
typealias PlaybackEffects = app.common.PinGuardViews
