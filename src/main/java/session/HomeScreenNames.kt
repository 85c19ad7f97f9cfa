// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package session

/** The PIN gate. */
typealias RegistrySession = app.pin.gate.PinGate
