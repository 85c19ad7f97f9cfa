package app.download

import java.io.File

/** Formats a single byte as a 2-digit lowercase hex string. */
val HEX_FORMATTER: (Byte) -> String = { b -> "%02x".format(b) }

/** Reads the usable space of a [File]. */
val USABLE_SPACE: (File) -> Long = File::getUsableSpace
