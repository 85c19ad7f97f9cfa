/*
 * Declares the DAO accessors and file name of the app's Room database; the generated
 * AppDatabase_Impl fills in each accessor, and TalmevioApplication opens the database lazily under
 * NAME and passes these DAOs to its repositories and managers.
 */
package eu.talmevio.iptv.data.local

import agent.task.AgentTaskDao
import androidx.room.RoomDatabase
import app.data.ChannelDao
import app.data.DownloadDao
import app.data.EpisodeDao
import app.data.FavoriteDao
import app.data.PlaylistSourceDao
import app.data.ElementWrapper
import app.data.RadioDao
import app.data.ChannelPicker
import app.data.RecordingDao
import app.data.ScheduledRecordingsDao
import app.data.SeriesDao
import app.data.TitleFavoriteDao
import app.data.VodDao
import app.data.AesCmac
import app.data.WidCatalogDao
import app.data.WidFavoriteDao

/**
 * The app's Room database. AppDatabase_Impl builds it and hands out one instance of each DAO.
 */
abstract class AppDatabase : U2.r_2() {
    abstract fun channelDao(): ChannelDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun recentDao(): ChannelPicker
    abstract fun vodDao(): VodDao
    abstract fun seriesDao(): SeriesDao
    abstract fun episodeDao(): EpisodeDao
    /**
     * TalmevioApplication.onCreate reads this accessor to build its TaskRepository, so the
     * database instance is built at app start.
     */
    abstract fun agentTaskDao(): AgentTaskDao
    /**
     * ElementWrapper is also the class that TalmevioApplication builds directly for downloadUrls.
     */
    abstract fun programmeDao(): ElementWrapper
    abstract fun widCatalogDao(): WidCatalogDao
    abstract fun radioDao(): RadioDao
    abstract fun playlistSourceDao(): PlaylistSourceDao
    abstract fun downloadDao(): DownloadDao
    abstract fun recordingDao(): RecordingDao
    abstract fun titleFavoriteDao(): TitleFavoriteDao
    abstract fun watchProgressDao(): AesCmac
    abstract fun widFavoriteDao(): WidFavoriteDao
    abstract fun scheduledRecordingsDao(): ScheduledRecordingsDao

    companion object {
        /**
         * Room.databaseBuilder opens this file name; a different name opens a separate, empty
         * database.
         */
        const val NAME = "talmevio.db"
    }
}
