package app.util

/** The duration text (h:mm:ss or m:ss) under the name that the account's duration label imports. */
fun formatDuration(durationMs: Long): String = app.closer.formatDuration(durationMs)
