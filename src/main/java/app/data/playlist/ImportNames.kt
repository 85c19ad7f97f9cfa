package app.data.playlist

/** ChannelRepository's import names for the tree's playlist classes (app.playlist). */
typealias ImportProgress = app.playlist.RowOverride

typealias ImportTask = app.playlist.PlaylistImportJob

typealias LineHandler = app.playlist.M3uPlaylistParser

typealias MissingSource = app.playlist.MissingSource

/** The import's clock (the wall time in milliseconds), under the name ChannelRepository gives it. */
internal typealias PlaylistParser = app.watch.CurrentTimeMillis

/** The import's progress as ChannelRepository builds it: the rows so far, the source, whether it runs. */
fun ImportProgress(importingRows: Int, rowId: Long, active: Boolean): ImportProgress = ImportProgress(rowId, importingRows, active)
