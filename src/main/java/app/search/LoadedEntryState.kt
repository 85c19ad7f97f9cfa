package app.search

import app.auth2.MovieDetail
import app.auth2.WidCatalogEntry

/**
 * Entry together with its fetched detail, set only for the latest request.
 */
data class LoadedEntryState(
    val entry: WidCatalogEntry,
    val detail: MovieDetail,
) : EntryState() {
    override fun toString(): String = "Loaded(entry=$entry, detail=$detail)"
}
