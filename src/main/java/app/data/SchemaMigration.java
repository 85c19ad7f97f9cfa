/*
 * Applies one schema change to a SQLite connection, picked by step, for a migration between the
 * start and end versions handed to Processor. Most steps create tables or indexes with IF NOT
 * EXISTS, so running a step against a database that already has them leaves it unchanged. Step 10
 * also rewrites data: it adds source columns to existing tables, moves any existing channels into
 * a first playlist source, and only then builds indexes over the new columns. Any step number not
 * listed runs the downloads, title favorites and watch progress setup.
 */
package app.data;

import agent.core.Processor;
import android.database.Cursor;
import app.closer.ComposeUiHelpers;
import app.db.DbConnection;
import app.migration.ColumnAdder;
import app.sql.StringFormat;

public final class SchemaMigration extends Processor {
    /**
     * Selects the branch in process; it is fixed at construction, so one instance always applies
     * the same change.
     */
    public final int step;

    public SchemaMigration(int startVersion, int endVersion, int id) {
        super(startVersion, endVersion);
        this.step = id;
    }

    @Override
    public final void process(DbConnection conn) {
        switch (step) {
            case 0:
                conn.execSql("CREATE TABLE IF NOT EXISTS `recordings` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `title` TEXT NOT NULL,\n    `channelName` TEXT NOT NULL,\n    `epgTitle` TEXT,\n    `category` TEXT,\n    `state` TEXT NOT NULL,\n    `stopReason` TEXT,\n    `folder` TEXT NOT NULL,\n    `partsJson` TEXT NOT NULL,\n    `bytes` INTEGER NOT NULL,\n    `startedAt` INTEGER NOT NULL,\n    `endedAt` INTEGER,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL\n)");
                break;
            case 1:
                conn.execSql("CREATE TABLE IF NOT EXISTS `wid_favorite_cache` (\n    `channelRef` TEXT NOT NULL,\n    `displayName` TEXT NOT NULL,\n    `logoUrl` TEXT,\n    `addedAt` INTEGER NOT NULL,\n    `pendingOp` TEXT,\n    PRIMARY KEY(`channelRef`)\n)");
                break;
            case 2:
                conn.execSql("CREATE TABLE IF NOT EXISTS `scheduled_recordings` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `channelKey` TEXT NOT NULL,\n    `channelName` TEXT NOT NULL,\n    `programmeTitle` TEXT NOT NULL,\n    `category` TEXT,\n    `startAt` INTEGER NOT NULL,\n    `endAt` INTEGER NOT NULL,\n    `state` TEXT NOT NULL,\n    `recordingId` INTEGER,\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL\n)");
                break;
            case 3:
                conn.execSql("CREATE TABLE IF NOT EXISTS `wid_catalog_revision` (\n    `contentType` TEXT NOT NULL,\n    `revision` INTEGER NOT NULL,\n    PRIMARY KEY(`contentType`)\n)");
                break;
            case 4:
                conn.execSql("CREATE TABLE IF NOT EXISTS `agent_tasks` (\n    `id` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `scopeKey` TEXT NOT NULL,\n    `state` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `startedAt` INTEGER,\n    `completedAt` INTEGER,\n    `heartbeatAt` INTEGER NOT NULL,\n    `progressPercent` INTEGER NOT NULL,\n    `resultSummary` TEXT,\n    `resultDetail` TEXT,\n    `errorCode` TEXT NOT NULL,\n    `errorMessage` TEXT,\n    `retryCount` INTEGER NOT NULL,\n    `maxRetries` INTEGER NOT NULL,\n    `targetVersionName` TEXT,\n    `targetVersionCode` INTEGER,\n    `logTail` TEXT NOT NULL,\n    PRIMARY KEY(`id`)\n)");
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_agent_tasks_scopeKey_state` ON `agent_tasks` (`scopeKey`, `state`)");
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_agent_tasks_createdAt` ON `agent_tasks` (`createdAt`)");
                break;
            case 5:
                conn.execSql("CREATE TABLE IF NOT EXISTS `epg_programmes` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `channelId` TEXT NOT NULL,\n    `title` TEXT NOT NULL,\n    `description` TEXT,\n    `startAtEpochMs` INTEGER NOT NULL,\n    `stopAtEpochMs` INTEGER NOT NULL\n)");
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_epg_programmes_channelId_startAtEpochMs` ON `epg_programmes` (`channelId`, `startAtEpochMs`)");
                break;
            case 6:
                // A separate index on startAtEpochMs alone, since the step 5 index leads with
                // channelId and SQLite can only use it for lookups that also constrain channelId.
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_epg_programmes_startAtEpochMs` ON `epg_programmes` (`startAtEpochMs`)");
                break;
            case 7:
                // The key is the pair (channelRef, contentType), so the same channel reference can
                // be cached once per content type.
                conn.execSql("CREATE TABLE IF NOT EXISTS `wid_catalog_cache` (\n    `channelRef` TEXT NOT NULL,\n    `contentType` TEXT NOT NULL,\n    `displayName` TEXT NOT NULL,\n    `logoUrl` TEXT,\n    `category` TEXT,\n    `description` TEXT,\n    `posterUrl` TEXT,\n    `cachedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`channelRef`, `contentType`)\n)");
                break;
            case 8:
                conn.execSql("CREATE TABLE IF NOT EXISTS `radio_countries` (\n    `code` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    `stationCount` INTEGER NOT NULL,\n    PRIMARY KEY(`code`)\n)");
                // Stations are keyed by (stationUuid, countryCode), so one station may appear
                // under several countries, unlike radio_favorites in step 9, which keeps one row
                // per stationUuid.
                conn.execSql("CREATE TABLE IF NOT EXISTS `radio_stations` (\n    `stationUuid` TEXT NOT NULL,\n    `countryCode` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    `streamUrl` TEXT NOT NULL,\n    `faviconUrl` TEXT,\n    `tags` TEXT,\n    `bitrate` INTEGER NOT NULL,\n    PRIMARY KEY(`stationUuid`, `countryCode`)\n)");
                break;
            case 9:
                conn.execSql("CREATE TABLE IF NOT EXISTS `radio_favorites` (\n    `stationUuid` TEXT NOT NULL,\n    `countryCode` TEXT NOT NULL,\n    `countryName` TEXT NOT NULL,\n    `name` TEXT NOT NULL,\n    `streamUrl` TEXT NOT NULL,\n    `faviconUrl` TEXT,\n    `tags` TEXT,\n    `bitrate` INTEGER NOT NULL,\n    `addedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`stationUuid`)\n)");
                break;
            case 10:
                conn.execSql("CREATE TABLE IF NOT EXISTS `playlist_sources` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `name` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `url` TEXT,\n    `xtreamServer` TEXT,\n    `xtreamUsername` TEXT,\n    `xtreamPassword` TEXT,\n    `epgUrl` TEXT,\n    `createdAt` INTEGER NOT NULL,\n    `lastRefreshedAt` INTEGER,\n    `lastError` TEXT,\n    `channelCount` INTEGER NOT NULL,\n    `activeGeneration` INTEGER NOT NULL,\n    `importState` TEXT NOT NULL,\n    `importRows` INTEGER NOT NULL,\n    `importGeneration` INTEGER NOT NULL,\n    `isActive` INTEGER NOT NULL,\n    `origin` TEXT NOT NULL\n)");
                // Each added column is NOT NULL with a default, so existing rows receive 0 or an
                // empty string and the change succeeds on tables that already hold data.
                ColumnAdder.addColumn(conn, "channels", "sourceId", "INTEGER NOT NULL DEFAULT 0");
                ColumnAdder.addColumn(conn, "channels", "generation", "INTEGER NOT NULL DEFAULT 0");
                ColumnAdder.addColumn(conn, "channels", "groupOrder", "INTEGER NOT NULL DEFAULT 0");
                ColumnAdder.addColumn(conn, "channels", "nameNorm", "TEXT NOT NULL DEFAULT ''");
                ColumnAdder.addColumn(conn, "favorites", "sourceId", "INTEGER NOT NULL DEFAULT 0");
                ColumnAdder.addColumn(conn, "recently_watched", "sourceId", "INTEGER NOT NULL DEFAULT 0");
                // Existing channels are moved into a default playlist source with id 1
                Cursor c = conn.query("SELECT COUNT(*) FROM `channels`");
                try {
                    // With no channels, no source row is inserted and the tables keep sourceId 0
                    // and generation 0 from the column defaults.
                    if (c.moveToFirst() && c.getInt(0) > 0) {
                        long now = System.currentTimeMillis();
                        // channelCount and importRows both take the row count, and both
                        // generations are 1. For example, 250 existing channels give channelCount
                        // 250, importRows 250, activeGeneration 1 and importGeneration 1, with
                        // createdAt set to the time read once above.
                        conn.execSql("INSERT INTO `playlist_sources` (`id`,`name`,`type`,`url`,`xtreamServer`,`xtreamUsername`,`xtreamPassword`,`epgUrl`,`createdAt`,`lastRefreshedAt`,`lastError`,`channelCount`,`activeGeneration`,`importState`,`importRows`,`importGeneration`,`isActive`,`origin`) VALUES (1,'My Playlist','M3U_URL',NULL,NULL,NULL,NULL,NULL," + now + ",NULL,NULL," + c.getInt(0) + ",1,'IDLE'," + c.getInt(0) + ",1,1,'USER')");
                        // Setting generation to 1 matches the activeGeneration just written, and
                        // favorites and recently watched rows point at the same source id 1.
                        conn.execSql("UPDATE `channels` SET `sourceId` = 1, `generation` = 1");
                        conn.execSql("UPDATE `favorites` SET `sourceId` = 1");
                        conn.execSql("UPDATE `recently_watched` SET `sourceId` = 1");
                    }
                } catch (Throwable e) {
                    // On failure the cursor is closed with the pending exception passed along, and
                    // that exception is rethrown so the migration still fails.
                    ComposeUiHelpers.closeQuietly(c, e);
                    throw e;
                }
                // The success path closes the cursor before the index statements run.
                ComposeUiHelpers.closeQuietly(c, null);
                // These indexes name sourceId and generation, so they must come after those
                // columns are added earlier in this step.
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_channels_sourceId_generation_groupTitle_sortOrder` ON `channels` (`sourceId`, `generation`, `groupTitle`, `sortOrder`)");
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_channels_sourceId_generation_url` ON `channels` (`sourceId`, `generation`, `url`)");
                break;
            default:
                // Four statements are passed in one call; the unique index on (source, contentKey)
                // means the downloads table cannot hold two rows with the same pair.
                StringFormat.execAll(conn,
                        "CREATE TABLE IF NOT EXISTS `downloads` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `kind` TEXT NOT NULL,\n    `source` TEXT NOT NULL,\n    `contentKey` TEXT NOT NULL,\n    `directUrl` TEXT,\n    `title` TEXT NOT NULL,\n    `posterUrl` TEXT,\n    `category` TEXT,\n    `seriesId` TEXT,\n    `seriesName` TEXT,\n    `season` INTEGER,\n    `episode` INTEGER,\n    `status` TEXT NOT NULL,\n    `bytesDone` INTEGER NOT NULL,\n    `totalBytes` INTEGER NOT NULL,\n    `filePath` TEXT,\n    `failure` TEXT,\n    `watchScope` TEXT NOT NULL DEFAULT 'talmevio',\n    `createdAt` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL\n)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloads_source_contentKey` ON `downloads` (`source`, `contentKey`)",
                        "CREATE TABLE IF NOT EXISTS `title_favorites` (\n    `scope` TEXT NOT NULL, `key` TEXT NOT NULL, `kind` TEXT NOT NULL, `name` TEXT NOT NULL,\n    `posterUrl` TEXT, `category` TEXT, `addedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`scope`, `key`)\n)",
                        "CREATE INDEX IF NOT EXISTS `index_title_favorites_scope_kind_addedAt` ON `title_favorites` (`scope`, `kind`, `addedAt`)");
                // Like title_favorites, watch progress is keyed by (scope, key), with indexes for
                // lookups by series and by recency within a scope.
                conn.execSql("CREATE TABLE IF NOT EXISTS `watch_progress` (\n    `scope` TEXT NOT NULL, `key` TEXT NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL,\n    `posterUrl` TEXT, `category` TEXT, `seriesId` TEXT, `seriesName` TEXT, `season` INTEGER, `episode` INTEGER,\n    `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `watched` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL,\n    PRIMARY KEY(`scope`, `key`)\n)");
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_watch_progress_scope_seriesId` ON `watch_progress` (`scope`, `seriesId`)");
                conn.execSql("CREATE INDEX IF NOT EXISTS `index_watch_progress_scope_updatedAt` ON `watch_progress` (`scope`, `updatedAt`)");
                break;
        }
    }
}
