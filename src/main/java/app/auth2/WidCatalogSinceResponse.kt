package app.auth2

/**
 * entries is nullable apart from unchanged, so check both before reading entries.
 */
data class WidCatalogSinceResponse(
    val revision: Long,
    val unchanged: Boolean,
    val entries: List<WidCatalogEntry>?,
)
