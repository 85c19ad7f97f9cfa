package app.data.imports

/** ChannelRepository's import names for the tree's classes: a channel's kind is its quality, and the errors are app.iptv's. */
typealias ChannelKind = app.iptv.Quality

internal typealias HttpStatusException = app.iptv.HttpErrorException

typealias NetworkException = app.iptv.UnreachableException

/** The import's network failure of any cause (a refused content URI too), as the import throws it. */
fun NetworkException(cause: Throwable): NetworkException =
    app.iptv.HostUnreachableException(cause as? java.io.IOException ?: java.io.IOException(cause))

typealias RequestTimeoutException = app.iptv.RequestTimeoutException
