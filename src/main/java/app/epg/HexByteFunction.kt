package app.epg

/**
 * Formats a byte as two lowercase hex digits.
 */
val HEX_BYTE = { byte: Byte ->
    String.format("%02x", byte)
}

/**
 * Takes a string and does nothing with it.
 */
val IGNORE_TEXT = { _: String -> }
