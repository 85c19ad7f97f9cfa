package app.playlist2

/**
 * How checking a guide URL ended: a status of the check ([ListItemFactory]; OK only for a document
 * that reads as XMLTV), or a [Failure] with its kind and HTTP code.
 */
abstract class ProbeResult {
    /** The statuses; Java reads them as `ListItemFactory.OK`, Kotlin as `ProbeResult.OK`. */
    companion object {
        @JvmField val OK = ListItemFactory("OK")
        @JvmField val NOT_XMLTV = ListItemFactory("NOT_XMLTV")
        @JvmField val INVALID_URL = ListItemFactory("INVALID_URL")
        @JvmField val TIMEOUT = ListItemFactory("TIMEOUT")
        @JvmField val HTTP_ERROR = ListItemFactory("HTTP_ERROR")
        @JvmField val UNREACHABLE = ListItemFactory("UNREACHABLE")
    }
}

/** A status of the URL check (UrlCheckContinuation). */
class ListItemFactory internal constructor(val name: String) : ProbeResult() {
    override fun toString() = name
}

/** The kind of a failed check (Failure's type): one of the statuses. */
typealias ProbeErrorKind = ListItemFactory
