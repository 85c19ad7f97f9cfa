package app.radio

import app.auth2.WidCatalogEntry

/** The account's catalogue as StationLoader shows it: loading, its entries, none, or the error's text. */
sealed class CatalogState {
    object Loading : CatalogState()
    object EmptyState : CatalogState()
    data class Ready(val entries: List<WidCatalogEntry>) : CatalogState()
    data class Error(val message: String) : CatalogState()
}
