/*
 * Each alias is the same type as its target, not a wrapper, so code written against these names
 * uses the app.data classes directly.
 */
package dao

/** The DAOs and their statements under the names that AppDatabase_Impl and DownloadWorker give them. */
typealias ChannelDao = app.data.ChannelDao
typealias DownloadDao = app.data.DownloadDao
typealias EpisodeDao = app.data.EpisodeDao
typealias InsertAdapter = app.data.InsertAdapter
/**
 * ProgrammeDao is the type that AppDatabase.programmeDao returns.
 */
typealias ProgrammeDao = app.data.ElementWrapper
typealias RadioDao = app.data.RadioDao
/**
 * RecentDao is the type that AppDatabase.recentDao returns.
 */
typealias RecentDao = app.data.ChannelPicker
typealias RecordingDao = app.data.RecordingDao
typealias ScheduledRecordingsDao = app.data.ScheduledRecordingsDao
typealias SeriesDao = app.data.SeriesDao
typealias TitleFavoriteDao = app.data.TitleFavoriteDao
typealias UpdateStatement = app.data.UpdateStatement
typealias VodDao = app.data.VodDao
/**
 * WatchProgressDao is the type that AppDatabase.watchProgressDao returns.
 */
typealias WatchProgressDao = app.data.AesCmac
typealias WidCatalogDao = app.data.WidCatalogDao
typealias WidFavoriteDao = app.data.WidFavoriteDao
typealias WriteStatement = app.data.MaintenanceSqlStatement
