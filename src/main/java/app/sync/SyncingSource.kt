package app.sync

/** A playlist source's row as InfoRowContent's source row draws it: the source and the rows imported so far while it imports. */
typealias SyncingSource = app.actions2.PlaylistRow
