package app.search

import app.auth2.WidCatalogEntry

/**
 * Entry shown without detail; note is null when the detail request returned 404.
 */
data class BasicEntryState(
    val entry: WidCatalogEntry,
    val note: String?,
) : EntryState() {
    // The names the home screen reads it by.
    val movie get() = entry

    override fun toString(): String = "Basic(entry=$entry, note=$note)"
}
