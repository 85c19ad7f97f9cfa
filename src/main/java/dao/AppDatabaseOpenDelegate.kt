package dao

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.SchemaMigration
import app.db.DbConnection
import eu.talmevio.iptv.data.local.AppDatabase_Impl

/**
 * Creates, drops and opens the schema for AppDatabase_Impl. A new database gets the first tables
 * and then every schema step in order, so it ends on the same schema as an upgraded one.
 */
class AppDatabaseOpenDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(VERSION) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (sql in FIRST_TABLES) db.execSQL(sql)
        for (step in 0 until STEPS) SchemaMigration(step + 1, step + 2, step).process(DbConnection(db))
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) = database.onCreated(db)

    override fun onOpen(db: SupportSQLiteDatabase) = database.onOpened(db)

    companion object {
        /** Schema steps in SchemaMigration; version 1 had only FIRST_TABLES. */
        const val STEPS = 12
        const val VERSION = 1 + STEPS

        /** The tables that no schema step creates, in the shape their queries read and write. */
        val FIRST_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `tvgId` TEXT, `tvgLogo` TEXT, `groupTitle` TEXT, `sortOrder` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `favorites` (`url` TEXT NOT NULL, `name` TEXT NOT NULL, `tvgLogo` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`url`))",
            "CREATE TABLE IF NOT EXISTS `recently_watched` (`url` TEXT NOT NULL, `name` TEXT NOT NULL, `tvgLogo` TEXT, `watchedAt` INTEGER NOT NULL, PRIMARY KEY(`url`))",
            "CREATE TABLE IF NOT EXISTS `vod_items` (`streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT, `categoryName` TEXT, `playUrl` TEXT NOT NULL, PRIMARY KEY(`streamId`))",
            "CREATE TABLE IF NOT EXISTS `series_items` (`seriesId` INTEGER NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT, `categoryName` TEXT, `plot` TEXT, PRIMARY KEY(`seriesId`))",
            "CREATE TABLE IF NOT EXISTS `series_episodes` (`episodeId` INTEGER NOT NULL, `seriesId` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episodeNum` INTEGER NOT NULL, `title` TEXT NOT NULL, `playUrl` TEXT NOT NULL, PRIMARY KEY(`episodeId`, `seriesId`))",
        )

        /** Every table of the schema, as the invalidation tracker names them. */
        val TABLES = listOf(
            "channels", "favorites", "recently_watched", "vod_items", "series_items", "series_episodes",
            "agent_tasks", "epg_programmes", "wid_catalog_cache", "wid_catalog_revision", "radio_countries",
            "radio_stations", "radio_favorites", "playlist_sources", "downloads", "title_favorites",
            "watch_progress", "recordings", "wid_favorite_cache", "scheduled_recordings",
        )
    }
}
