package app.model

/** The import's result under the name ChannelRepository gives it (app.playlist's). */
typealias ImportResult = app.playlist.ImportResult
