package app.auth2

/**
 * entries is nullable apart from unchanged, so check both before reading entries.
 */
data class WidCatalogSinceResponse(
    val revision: Long,
    val unchanged: Boolean,
    val entries: List<WidCatalogEntry>?,
)
{
    companion object {
        /** The answer under the name that the catalogue's reader (CatalogLambda) gives its entries. */
        operator fun invoke(revision: Long, unchanged: Boolean, channels: List<WidCatalogEntry>?) =
            WidCatalogSinceResponse(revision, unchanged, channels)
    }
}
