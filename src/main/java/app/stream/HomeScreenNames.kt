// The names that the home screen's files give the tree's classes.
package app.stream

/** A stream's track choice. */
typealias TrackOption = Option

/** The PIN gate that lets a locked title or channel open (HomeScreenContent). */
typealias StreamResolver = app.pin.gate.PinGate
