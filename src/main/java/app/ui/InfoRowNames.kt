package app.ui

import app.actions2.PlaylistRow
import app.data.PlaylistSourceEntity

// InfoRowContent's names for a playlist source row: the rows imported so far while it imports, the source's import state
// (FAILED after a failed import), its last refresh and whether it is the source in use.
internal val PlaylistRow.progress get() = importingRows
internal val PlaylistSourceEntity.status get() = importState
internal val PlaylistSourceEntity.lastSyncedAt get() = lastRefreshedAt
internal val PlaylistSourceEntity.active get() = isActive

/** InfoRowContent kind 0's header: a category and its count (the category's name, else the given text). */
data class ColumnHeader(val category: String, val count: Int)
