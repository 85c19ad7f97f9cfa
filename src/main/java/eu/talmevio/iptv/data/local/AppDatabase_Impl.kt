/*
 * Supplies the app's Room database: it builds the SQLite open helper around an open delegate,
 * names the tables watched for changes, and declares that no DAO needs type converters and that
 * there are no auto-migrations. It also hands out one lazily built instance of each of its 17
 * DAOs. The open delegate calls back into onCreated and onOpened, and onOpened is where the stored
 * connection, the invalidation tracker and the registered callbacks start. Every DAO getter uses
 * the same pattern: an unlocked read of a volatile field, then a locked re-check that builds,
 * wires and publishes the DAO once per database object.
 */
package eu.talmevio.iptv.data.local

import agent.task.AgentTaskDao
import agent.task.AgentTaskInsertAdapter
import agent.task.SqlStatements

import android.content.Context

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import converters.ColumnAdder

import dao.AppDatabaseOpenDelegate
import dao.ChannelDao
import dao.DownloadDao
import dao.EpisodeDao
import app.data.FavoriteDao
import dao.InsertAdapter
import app.data.PlaylistSourceDao
import dao.ProgrammeDao
import dao.RadioDao
import dao.RecentDao
import dao.RecordingDao
import dao.ScheduledRecordingsDao
import dao.SeriesDao
import dao.TitleFavoriteDao
import dao.UpdateStatement
import dao.VodDao
import dao.WatchProgressDao
import dao.WidCatalogDao
import dao.WidFavoriteDao
import dao.WriteStatement

import dbconfig.ChannelConfig
import dbconfig.ListItemContent

import openhelper.OpenHelperCallback

import app.sqlite.DatabaseConfiguration
import app.sqlite.SqliteHelper

import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Holds the cached result of channelDao() and stays null until the first call. It is volatile
     * so the getter's unlocked read sees an instance published by another thread, and every
     * *DaoInstance field below works the same way.
     */
    @Volatile
    @JvmField
    var channelDaoInstance: ChannelDao? = null

    @Volatile
    @JvmField
    var favoriteDaoInstance: FavoriteDao? = null

    @Volatile
    @JvmField
    var recentDaoInstance: RecentDao? = null

    @Volatile
    @JvmField
    var vodDaoInstance: VodDao? = null

    @Volatile
    @JvmField
    var seriesDaoInstance: SeriesDao? = null

    @Volatile
    @JvmField
    var episodeDaoInstance: EpisodeDao? = null

    @Volatile
    @JvmField
    var agentTaskDaoInstance: AgentTaskDao? = null

    @Volatile
    @JvmField
    var programmeDaoInstance: ProgrammeDao? = null

    @Volatile
    @JvmField
    var widCatalogDaoInstance: WidCatalogDao? = null

    @Volatile
    @JvmField
    var radioDaoInstance: RadioDao? = null

    @Volatile
    @JvmField
    var playlistSourceDaoInstance: PlaylistSourceDao? = null

    @Volatile
    @JvmField
    var downloadDaoInstance: DownloadDao? = null

    @Volatile
    @JvmField
    var recordingDaoInstance: RecordingDao? = null

    @Volatile
    @JvmField
    var titleFavoriteDaoInstance: TitleFavoriteDao? = null

    @Volatile
    @JvmField
    var watchProgressDaoInstance: WatchProgressDao? = null

    @Volatile
    @JvmField
    var widFavoriteDaoInstance: WidFavoriteDao? = null

    @Volatile
    @JvmField
    var scheduledRecordingsDaoInstance: ScheduledRecordingsDao? = null

    /**
     * The open delegate is given this database so it can reach onCreated and onOpened. The two
     * fixed strings go to OpenHelperCallback unchanged, and the helper itself comes from
     * config.factory, so this method only assembles its configuration.
     */
    override fun createOpenHelper(config: ListItemContent): SupportSQLiteOpenHelper {
        val callbackCB: OpenHelperCallback = OpenHelperCallback(
            config,
            AppDatabaseOpenDelegate(this),
            "4ef575109434cf2cab5f80a463617d7d",
            "8a8e09798e2db4e1a6cd7c8c5397786d"
        )
        val context: Context = config.context
        return config.factory.create(
            DatabaseConfiguration(
                context,
                config.name,
                callbackCB,
                false,
                false
            )
        )
    }

    /**
     * Passes 20 table names with empty shadow-table and view maps, so no view is declared over any
     * of these tables. clearAllTables does not read this list; it uses
     * AppDatabaseOpenDelegate.TABLES.
     */
    override fun createInvalidationTracker(): ChannelConfig {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return ChannelConfig(
            this,
            shadowTablesMap,
            viewTables,
            "channels",
            "favorites",
            "recently_watched",
            "vod_items",
            "series_items",
            "series_episodes",
            "agent_tasks",
            "epg_programmes",
            "wid_catalog_cache",
            "wid_catalog_revision",
            "radio_countries",
            "radio_stations",
            "radio_favorites",
            "playlist_sources",
            "downloads",
            "title_favorites",
            "watch_progress",
            "recordings",
            "wid_favorite_cache",
            "scheduled_recordings"
        )
    }

    /**
     * Maps each of the 17 DAO classes to an empty list, so none of them declares a required type
     * converter. A fresh HashMap is built on each call.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[ChannelDao::class.java] = Collections.emptyList()
        map[FavoriteDao::class.java] = Collections.emptyList()
        map[RecentDao::class.java] = Collections.emptyList()
        map[VodDao::class.java] = Collections.emptyList()
        map[SeriesDao::class.java] = Collections.emptyList()
        map[EpisodeDao::class.java] = Collections.emptyList()
        map[AgentTaskDao::class.java] = Collections.emptyList()
        map[ProgrammeDao::class.java] = Collections.emptyList()
        map[WidCatalogDao::class.java] = Collections.emptyList()
        map[RadioDao::class.java] = Collections.emptyList()
        map[PlaylistSourceDao::class.java] = Collections.emptyList()
        map[DownloadDao::class.java] = Collections.emptyList()
        map[RecordingDao::class.java] = Collections.emptyList()
        map[TitleFavoriteDao::class.java] = Collections.emptyList()
        map[WatchProgressDao::class.java] = Collections.emptyList()
        map[WidFavoriteDao::class.java] = Collections.emptyList()
        map[ScheduledRecordingsDao::class.java] = Collections.emptyList()
        return map
    }

    /**
     * No auto-migration specs are required, and getAutoMigrations returns an empty list, so no
     * schema step is migrated automatically here.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    /** Empties every table in one transaction, then checkpoints and vacuums. */
    override fun clearAllTables() {
        // This check runs before the writable database is opened, so a call it rejects never opens
        // the connection.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every delete made by this call. The exception still leaves the method once the
            // finally block has run.
            beginTransaction()
            for (table in AppDatabaseOpenDelegate.TABLES) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint runs only after the transaction has ended, so the deletions are
            // copied out of the WAL before VACUUM. Its result cursor is closed at once because
            // only the side effect is wanted. Being in finally, it also runs after a rolled-back
            // attempt.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
            // transaction, for example when clearAllTables is called from within one,
            // inTransaction() is true and the file keeps its freed pages.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** Called by the open delegate once the connection is open: the tracker starts here. */
    internal fun onOpened(db: SupportSQLiteDatabase) {
        // The connection is stored before the tracker starts and before any callback's onOpen, so
        // both run with mDatabase already set. A null mCallbacks means no callback is notified.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    /**
     * Only the callbacks' onCreate runs here; the invalidation tracker starts later, in onOpened.
     */
    internal fun onCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /**
     * The fast path returns the cached DAO without locking. On a miss, the locked block checks
     * again, so two threads racing here build only one AgentTaskDao. The field is assigned last
     * inside also, after the converter, adapter and statement are set, so the fast path never
     * returns a half-wired DAO. Every getter below follows this shape.
     */
    override fun agentTaskDao(): AgentTaskDao {
        agentTaskDaoInstance?.let { return it }
        return synchronized(this) {
            agentTaskDaoInstance ?: AgentTaskDao().also { dao ->
                dao.converter = ColumnAdder(18)
                dao.database = this
                dao.insertAdapter = AgentTaskInsertAdapter(dao, this)
                dao.updateStatement = SqlStatements(this, 0)
                // constructed but not kept
                SqlStatements(this, 1)
                agentTaskDaoInstance = dao
            }
        }
    }

    /**
     * Wired through its fields like agentTaskDao, here with an insert adapter and two
     * SqlStatements, one for clear and one for delete.
     */
    override fun episodeDao(): EpisodeDao {
        episodeDaoInstance?.let { return it }
        return synchronized(this) {
            episodeDaoInstance ?: EpisodeDao().also { dao ->
                dao.database = this
                dao.insertAdapter = InsertAdapter(this, 3)
                dao.clearStatement = SqlStatements(this, 13)
                dao.deleteStatement = SqlStatements(this, 14)
                episodeDaoInstance = dao
            }
        }
    }

    /**
     * Unlike the field-wired DAOs, SeriesDao receives the database in its constructor and is
     * published through also as soon as it is built. The other constructor-built getters below
     * work the same way.
     */
    override fun seriesDao(): SeriesDao {
        seriesDaoInstance?.let { return it }
        return synchronized(this) {
            seriesDaoInstance ?: SeriesDao(this).also { seriesDaoInstance = it }
        }
    }

    /**
     * Gets an insert adapter and a WriteStatement for clear, but no delete statement.
     */
    override fun vodDao(): VodDao {
        vodDaoInstance?.let { return it }
        return synchronized(this) {
            vodDaoInstance ?: VodDao().also { dao ->
                dao.database = this
                dao.insertAdapter = InsertAdapter(this, 14)
                dao.clearStatement = WriteStatement(this, 10)
                vodDaoInstance = dao
            }
        }
    }

    override fun downloadDao(): DownloadDao {
        downloadDaoInstance?.let { return it }
        return synchronized(this) {
            downloadDaoInstance ?: DownloadDao(this).also { downloadDaoInstance = it }
        }
    }

    override fun channelDao(): ChannelDao {
        channelDaoInstance?.let { return it }
        return synchronized(this) {
            channelDaoInstance ?: ChannelDao(this).also { channelDaoInstance = it }
        }
    }

    override fun programmeDao(): ProgrammeDao {
        programmeDaoInstance?.let { return it }
        return synchronized(this) {
            programmeDaoInstance ?: ProgrammeDao(this).also { programmeDaoInstance = it }
        }
    }

    override fun playlistSourceDao(): PlaylistSourceDao {
        playlistSourceDaoInstance?.let { return it }
        return synchronized(this) {
            playlistSourceDaoInstance ?: PlaylistSourceDao(this).also { playlistSourceDaoInstance = it }
        }
    }

    override fun recentDao(): RecentDao {
        recentDaoInstance?.let { return it }
        return synchronized(this) {
            recentDaoInstance ?: RecentDao(this).also { recentDaoInstance = it }
        }
    }

    override fun radioDao(): RadioDao {
        radioDaoInstance?.let { return it }
        return synchronized(this) {
            radioDaoInstance ?: RadioDao(this).also { radioDaoInstance = it }
        }
    }

    override fun watchProgressDao(): WatchProgressDao {
        watchProgressDaoInstance?.let { return it }
        return synchronized(this) {
            // Among the field-wired DAOs, this one keeps an insert adapter and a delete statement,
            // with no clear statement.
            watchProgressDaoInstance ?: WatchProgressDao().also { dao ->
                dao.database = this
                dao.insertAdapter = InsertAdapter(this, 15)
                // constructed but not kept
                WriteStatement(this, 11)
                dao.deleteStatement = WriteStatement(this, 12)
                watchProgressDaoInstance = dao
            }
        }
    }

    override fun favoriteDao(): FavoriteDao {
        favoriteDaoInstance?.let { return it }
        return synchronized(this) {
            favoriteDaoInstance ?: FavoriteDao(this).also { favoriteDaoInstance = it }
        }
    }

    override fun recordingDao(): RecordingDao {
        recordingDaoInstance?.let { return it }
        return synchronized(this) {
            recordingDaoInstance ?: RecordingDao(this).also { recordingDaoInstance = it }
        }
    }

    override fun widCatalogDao(): WidCatalogDao {
        widCatalogDaoInstance?.let { return it }
        return synchronized(this) {
            widCatalogDaoInstance ?: WidCatalogDao(this).also { widCatalogDaoInstance = it }
        }
    }

    override fun scheduledRecordingsDao(): ScheduledRecordingsDao {
        scheduledRecordingsDaoInstance?.let { return it }
        return synchronized(this) {
            // The only DAO here given an UpdateStatement, alongside insert, delete and clear, all
            // wired before the field is published.
            scheduledRecordingsDaoInstance ?: ScheduledRecordingsDao(0).also { dao ->
                dao.database = this
                dao.insertAdapter = InsertAdapter(this, 11)
                dao.updateStatement = UpdateStatement(this, 4)
                dao.deleteStatement = WriteStatement(this, 5)
                dao.clearStatement = WriteStatement(this, 6)
                scheduledRecordingsDaoInstance = dao
            }
        }
    }

    override fun titleFavoriteDao(): TitleFavoriteDao {
        titleFavoriteDaoInstance?.let { return it }
        return synchronized(this) {
            // Wired with insert, delete and clear, the same set as scheduledRecordingsDao without
            // the update statement.
            titleFavoriteDaoInstance ?: TitleFavoriteDao().also { dao ->
                dao.database = this
                dao.insertAdapter = InsertAdapter(this, 13)
                dao.deleteStatement = WriteStatement(this, 8)
                dao.clearStatement = WriteStatement(this, 9)
                titleFavoriteDaoInstance = dao
            }
        }
    }

    override fun widFavoriteDao(): WidFavoriteDao {
        widFavoriteDaoInstance?.let { return it }
        return synchronized(this) {
            widFavoriteDaoInstance ?: WidFavoriteDao(this).also { widFavoriteDaoInstance = it }
        }
    }
}
