package app.common

/** A playlist opened through the content resolver or the file system rather than over HTTP. */
fun isLocalUri(url: String): Boolean {
    val trimmed = url.trim()
    return trimmed.startsWith("content://", ignoreCase = true) ||
        trimmed.startsWith("file://", ignoreCase = true) || trimmed.startsWith("/")
}
