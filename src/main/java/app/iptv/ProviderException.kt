package app.iptv

import java.io.IOException

/**
 * A failure talking to an IPTV provider (playlist, Xtream API or XMLTV). Not an IOException, so
 * the network handlers of a request don't wrap the failures thrown inside them.
 */
open class ProviderException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The server could not be reached: "unreachable: " and the cause's message. */
class HostUnreachableException(cause: IOException) : ProviderException("unreachable: ${cause.message}", cause)

/** The name the Kotlin callers give the unreachable server's failure. */
typealias UnreachableException = HostUnreachableException

/** The name XtreamClient gives the unreachable server's failure. */
typealias NetworkException = UnreachableException

/** The names DataHolder2's fetch gives the unreachable server's and the deadline's failures. */
typealias NetworkFailure = UnreachableException
typealias TimeoutFailure = RequestTimeoutException

/** The request overran its read or connect deadline. */
class RequestTimeoutException(message: String = "request timed out") : ProviderException(message)

/** The playlist had no line left to read. */
class EmptyResponseException(message: String) : ProviderException(message)

/** The playlist did not start with #EXTM3U. */
class MalformedPlaylistException(message: String) : ProviderException(message)

/** The playlist holds more than [limit] entries. */
class PlaylistTooLargeException(val limit: Int = 250000) : ProviderException("playlist too large (over $limit entries)")

/** A response body grew past the byte limit of [ByteLimitInputStream]. */
class ByteLimitException : IOException("response too large")

/** The XMLTV document held no programme. */
class NoProgrammesException : ProviderException("no programmes")

/** The XMLTV document could not be parsed. */
class MalformedXmltvException(cause: Throwable) : ProviderException("malformed XMLTV", cause)

/** The XMLTV document holds more than [limit] programmes. */
class ProgrammeLimitException(val limit: Int) : ProviderException("over $limit programmes")

/** The XMLTV document is longer than [limit] bytes. */
class DocumentTooLargeException(val limit: Long) : ProviderException("over $limit bytes")

/** The names M3uPlaylistParser throws the empty, headless and too long playlist's failures by. */
typealias EmptyPlaylistException = EmptyResponseException
typealias MissingHeaderException = MalformedPlaylistException
typealias TooManyEntriesException = PlaylistTooLargeException
