package app.data

/** The recently watched DAO's adapters under the names ChannelPicker's constructor gives them. */
typealias DbAdapter = InsertAdapter

typealias DbWriteAdapter = UpdateStatement

typealias DbStatement = MaintenanceSqlStatement
