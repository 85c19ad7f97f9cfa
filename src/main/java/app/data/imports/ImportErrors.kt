package app.data.imports

/** ChannelRepository's import names for the tree's classes: a channel's kind is its quality, and the errors are app.iptv's. */
typealias ChannelKind = app.iptv.Quality

internal typealias HttpStatusException = app.iptv.HttpErrorException

typealias NetworkException = app.iptv.UnreachableException

typealias RequestTimeoutException = app.iptv.RequestTimeoutException
