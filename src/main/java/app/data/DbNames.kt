package app.data

/** The recently watched DAO's adapters under the names ChannelPicker's constructor gives them. */
typealias DbAdapter = InsertAdapter

typealias DbWriteAdapter = UpdateStatement

typealias DbStatement = MaintenanceSqlStatement

/** The guide programmes' DAO (ElementWrapper's kind 0) under the name PlaylistRepository gives it. */
typealias EpgDao = ElementWrapper

/** The download DAO's update of a status and file (ChannelRepository's updateDownload) under the name it gives it. */
typealias UpdateCallable = UpsertCallable2

/** The generation that a source shows, and the one that its import writes, under the names that the import reads. */
val PlaylistSourceEntity.currentGeneration: Int get() = activeGeneration

val PlaylistSourceEntity.pendingGeneration: Int get() = importGeneration
