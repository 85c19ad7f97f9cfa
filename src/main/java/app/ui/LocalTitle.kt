/*
 * Holds one title's key and name, with an optional poster URL and category.
 */
package app.ui

data class LocalTitle(
    val key: String,
    val name: String,
    val posterUrl: String?,
    val category: String?,
)
