package app.data

/** The recently watched DAO's adapters under the names ChannelPicker's constructor gives them. */
typealias DbAdapter = InsertAdapter

typealias DbWriteAdapter = UpdateStatement

typealias DbStatement = MaintenanceSqlStatement

/** The guide programmes' DAO (ElementWrapper's kind 0) under the name PlaylistRepository gives it. */
typealias EpgDao = ElementWrapper
