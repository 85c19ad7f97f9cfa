package app.playlist2

/** How checking a guide URL ended: OK only for a document that reads as XMLTV. */
enum class ProbeResult { OK, NOT_XMLTV, INVALID_URL, TIMEOUT, HTTP_ERROR, UNREACHABLE }
