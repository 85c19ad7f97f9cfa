package app.ui.format

/** A subtitle delay as the options show it, in milliseconds with its sign ("+500 ms", "-250 ms", "0 ms"), as the subtitle menu's OffsetLabel writes it. */
fun offsetLabel(offsetMs: Long): String = (if (offsetMs > 0L) "+$offsetMs" else offsetMs.toString()) + " ms"

/** The label of a delay that is set, or null while there is none. */
fun optionalOffsetLabel(offsetMs: Long?): String? = offsetMs?.takeIf { it != 0L }?.let(::offsetLabel)
