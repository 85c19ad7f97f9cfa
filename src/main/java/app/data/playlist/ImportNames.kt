package app.data.playlist

/** ChannelRepository's import names for the tree's playlist classes (app.playlist). */
typealias ImportProgress = app.playlist.RowOverride

/** The import job (app.playlist's) as ChannelRepository.startImport hands it to withContext; its one caller passes a URL. */
fun ImportTask(
    importer: app.data.ChannelRepository, sourceId: Long, source: app.data.PlaylistSourceEntity, generation: Int,
    url: String?, batchSize: Int, job: kotlinx.coroutines.Job?,
): suspend kotlinx.coroutines.CoroutineScope.() -> app.playlist.Account =
    { app.playlist.PlaylistImportJob(importer, sourceId, source, generation, url!!, batchSize, job)() }

typealias LineHandler = app.playlist.M3uPlaylistParser

typealias MissingSource = app.playlist.MissingSource

/** The import's clock (the wall time in milliseconds), under the name ChannelRepository gives it. */
internal typealias PlaylistParser = app.watch.CurrentTimeMillis

/** The import's progress as ChannelRepository builds it: the rows so far, the source, whether it runs. */
fun ImportProgress(importingRows: Int, rowId: Long, active: Boolean): ImportProgress = ImportProgress(rowId, importingRows, active)
