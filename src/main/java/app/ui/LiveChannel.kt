/*
 * Numbers a catalog entry and gives it a category label, with a fixed toString label.
 */
package app.ui

import app.auth2.WidCatalogEntry

internal data class LiveChannel(
    val number: Int,
    val entry: WidCatalogEntry,
    val categoryLabel: String,
) {
    override fun toString(): String =
        "TalmevioLiveChannel(number=$number, entry=$entry, categoryLabel=$categoryLabel)"
}
