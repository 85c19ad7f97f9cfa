package app.playlist

/** The PIN gate under the name that the offline start's action (app.ui.CloudSyncAction) gives it. */
typealias Playlist = app.keypad.DataSource
