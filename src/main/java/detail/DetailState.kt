package detail

import api.CatalogItem
import app.auth2.WidMovieDetail

/** What the detail panel (DetailPanel in app/closer/ComposeUiHelpers.kt) shows of a catalogue entry. */
sealed class DetailState

/** The entry's details are being fetched. */
data class DetailLoading(val item: CatalogItem) : DetailState()

/** The entry with its details. */
data class DetailLoaded(val item: CatalogItem, val metadata: WidMovieDetail) : DetailState()

/** The details could not be fetched; [message] says why, if known. */
data class DetailError(val item: CatalogItem, val message: String?) : DetailState()

/** No entry is chosen: the panel draws nothing. */
object DetailEmpty : DetailState()
