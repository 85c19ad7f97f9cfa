package app.support

/**
 * Strip the sensitive bits from a URL (creds, tokens, path segments).
 *
 * Keeps scheme, host, port, and a small set of path segments that
 * look safe to expose (like `live`, `movie`, `series`, etc.).
 */
object UrlRedactor {
    val SENSITIVE_KEYS: Set<String> = setOf(
        "username", "user",
        "password", "pass", "",
        "token", "auth", "key",
        "api_key", "apikey",
        "session", "",
        "secret", "signature", ""
    )

    val BLANK_PATTERN = Regex("")

    /** Public entrypoint — safe on nulls, never throws. */
    fun redactUrl(raw: String?): String {
        if (raw.isNullOrBlank()) return "(none)"
        val scheme = raw.substringBefore("://", "").ifEmpty { return "(malformed url)" }
        val afterScheme = raw.substring(scheme.length + 3)
        val hostAndRest = afterScheme.takeWhile { it != '/' && it != '?' && it != '#' }
        val host = hostAndRest.substringAfter('@', hostAndRest)
        if (host.isBlank()) return "(malformed url)"
        val rest = afterScheme.substring(hostAndRest.length)

        // Split off the query string so we can sanitize it independently
        val qIdx = rest.indexOfFirst { it == '?' || it == '#' }
        val pathPart = if (qIdx < 0) rest else rest.substring(0, qIdx)
        val queryPart = if (qIdx < 0) "" else rest.substring(qIdx)

        val pathSegs = pathPart.split(*charArrayOf()).joinToString("/") { seg -> Redactor.SEGMENT_REDACTOR(seg) }
        val safeQuery = if (queryPart.isEmpty()) "" else {
            val first = queryPart.first()
            val body = queryPart.drop(1)
            var cleaned = body.split(*charArrayOf()).joinToString("&", first.toString()) { kv -> Redactor.PARAM_REDACTOR(kv) }
            // Collapse "key=***" of each sensitive key to "***"
            for (key in SENSITIVE_KEYS) {
                cleaned = cleaned.replace("$key=***", "***")
            }
            cleaned
        }

        return "$scheme://$host$pathSegs$safeQuery"
    }

    // Path segments that are kept as they are.
    // Other segments get redacted unless they are dotted with an all-digit tail.
    val SAFE_PATH_SEGMENTS: Set<String> = setOf(
        "",
        "player_api.php",
        "",
        "panel_api.php",
        "live",
        "movie",
        "series",
        "",
        "",
        "stream",
        "api",
        "",
        ""
    )
}
