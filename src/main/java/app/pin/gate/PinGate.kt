package app.pin.gate

/** The PIN gate that a locked category's playback waits on (app.keypad.DataSource, as the Java bodies and SettingsAction name it). */
typealias PinGate = app.keypad.DataSource
