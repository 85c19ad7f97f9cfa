package app.text

/** Joins a base URL (without its trailing slash) and a path that starts with one. */
object UrlJoiner {
    fun join(base: String, path: String): String = base + path
}
