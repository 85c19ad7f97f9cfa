package app.util

/** A device description field as the backend takes it: trimmed, and null when nothing is left. */
fun String.asClean(): String? = trim().ifEmpty { null }
