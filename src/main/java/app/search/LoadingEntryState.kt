package app.search

import app.auth2.WidCatalogEntry

/**
 * Entry whose detail request is still in progress.
 */
data class LoadingEntryState(val entry: WidCatalogEntry) : EntryState() {
    // The names the home screen reads it by.
    val movie get() = entry

    override fun toString(): String = "Loading(entry=$entry)"
}
