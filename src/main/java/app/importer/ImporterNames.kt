package app.importer

import app.data.ChannelRepository
import app.playlist.Account

/** PlaylistRepository's name for an import that wrote channels (app.playlist's). */
typealias ImportedChannels = app.playlist.Success

/** PlaylistRepository's name for an import that found no channels. */
typealias NoChannels = app.playlist.NoChannels

/** The import of [url] into source [sourceId], under the name that PlaylistRepository calls it by. */
suspend fun ChannelRepository.importChannels(sourceId: Long, url: String, batchSize: Int): Account =
    startImport(sourceId, url, batchSize) as Account
