package navigation

/** A key of the remote under the name the options navigation (math/UiHelpers) gives it. */
typealias DirectionKey = app.timer.RemoteKey
