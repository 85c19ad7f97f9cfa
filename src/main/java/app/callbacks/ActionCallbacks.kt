package app.callbacks

/** A screen's PIN gate under the name ActionRunner gives it (`submit` runs an action behind it). */
typealias ActionCallbacks = app.keypad.FocusContext
