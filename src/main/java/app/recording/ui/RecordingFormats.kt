package app.recording.ui

/** A recording's length as H:MM:SS, or M:SS under an hour. */
internal fun formatDuration(ms: Long): String {
    val seconds = ms / 1000
    val h = seconds / 3600
    val m = seconds / 60 % 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/** A size as the screens show it ([app.format.Formats.formatBytes]). */
internal fun formatBytes(bytes: Long): String = app.format.Formats.formatBytes(bytes)
