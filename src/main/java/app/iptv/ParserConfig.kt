package app.iptv

/** The steps every playlist line goes through before it is read, in this order. */
object ParseStep {
    /** Longest line kept; the rest of a longer line is cut off. */
    const val MAX_LINE_LENGTH = 65536

    val TRUNCATE: (String) -> String = { it.take(MAX_LINE_LENGTH) }

    /** Trims the line, and a byte-order mark with it, so a header after a BOM is still seen. */
    val TRIM: (String) -> String = { it.trim().removePrefix("\uFEFF").trim() }

    val NOT_EMPTY: (String) -> Boolean = { it.isNotEmpty() }
}

object ParserConfig {
    /** key="value" pairs of #EXTM3U and #EXTINF lines: group 1 the key, group 2 the value. */
    val attributeRegex = Regex("([A-Za-z0-9_-]+)=\"([^\"]*)\"")
}
