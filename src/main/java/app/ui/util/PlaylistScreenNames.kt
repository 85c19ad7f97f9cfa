package app.ui.util

import app.actions2.PlaylistRow
import app.actions2.PlaylistViewModel
import app.data.PlaylistSourceEntity

// The playlist manager screen's names (UiHelpers) for what the view model, rows and sources hold under others.

/** The rows as the screen collects them. */
internal val PlaylistViewModel.uiState get() = playlistState

/** A row's import status: the rows imported so far while it imports, else null. */
internal val PlaylistRow.status get() = importingRows

/** A source is the enabled one while it is the source in use. */
internal val PlaylistSourceEntity.enabled get() = isActive

/** A source's type is stored as its SourceType constant's name already. */
internal val String.name get() = this

/** A source type's label, as InfoRowContent names it. */
@androidx.compose.runtime.Composable
fun sourceTypeLabel(type: String): String = UiHelpers.getSourceTitle(type)
