// The name that the picker's lock check (app/ui/LockedTitleLookup.kt) gives the PIN gate.
package app.ui.parental

typealias PinGate = app.pin.gate.PinGate
