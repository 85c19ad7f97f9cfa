package library

/** EpisodeSelectAction's name for the PIN gate that a locked category's play waits on (the home screen's startPlayback takes it). */
typealias LibraryStore = app.pin.gate.PinGate
