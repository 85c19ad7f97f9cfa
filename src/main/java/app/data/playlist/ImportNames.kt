package app.data.playlist

/** ChannelRepository's import names for the tree's playlist classes (app.playlist). */
typealias ImportProgress = app.playlist.RowOverride

typealias ImportTask = app.playlist.PlaylistImportJob

typealias LineHandler = app.playlist.M3uPlaylistParser

typealias MissingSource = app.playlist.MissingSource
