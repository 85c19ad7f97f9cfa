package app.playlist2

/** How checking a guide URL ended: OK only for a document that reads as XMLTV. */
enum class ListItemFactory { OK, NOT_XMLTV, INVALID_URL, TIMEOUT, HTTP_ERROR, UNREACHABLE }

/** The name the Kotlin callers give the result. */
typealias ProbeResult = ListItemFactory
