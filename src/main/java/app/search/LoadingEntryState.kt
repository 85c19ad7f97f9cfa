package app.search

import app.auth2.WidCatalogEntry

/**
 * Entry whose detail request is still in progress.
 */
data class LoadingEntryState(val entry: WidCatalogEntry) : EntryState() {
    override fun toString(): String = "Loading(entry=$entry)"
}
