package app.keypad

/** SettingsAction's name for the PIN gate that a locked category's playback waits on (the home screen's startPlayback takes it). */
typealias DataSource = app.pin.gate.PinGate
