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
    // The names the home screen reads it by.
    val movie get() = entry
    val details get() = detail

    override fun toString(): String = "Loaded(entry=$entry, detail=$detail)"
}
