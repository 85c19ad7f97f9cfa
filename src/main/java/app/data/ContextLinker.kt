package app.data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The DAOs' update adapters, picked by kind: 0 PlaylistSource, 1 RadioFavorite, 3 Recording, 4 ScheduledRecording. Each writes every column of the
 * row whose key matches the entity's.
 */
class ContextLinker(database: RoomDatabase, @JvmField val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(database), U2.i_2, RecordingChangeAdapter {
    /** EntityDeletionOrUpdateAdapter's handle under the name that the tree's Java DAO code calls (R8's). */
    override fun l(entity: Any): Int = handle(entity)

    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE OR ABORT `playlist_sources` SET `id` = ?,`name` = ?,`type` = ?,`url` = ?,`xtreamServer` = ?,`xtreamUsername` = ?,`xtreamPassword` = ?,`epgUrl` = ?,`createdAt` = ?,`lastRefreshedAt` = ?,`lastError` = ?,`channelCount` = ?,`activeGeneration` = ?,`importState` = ?,`importRows` = ?,`importGeneration` = ?,`isActive` = ?,`origin` = ? WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `radio_favorites` SET `stationUuid` = ?,`countryCode` = ?,`countryName` = ?,`name` = ?,`streamUrl` = ?,`faviconUrl` = ?,`tags` = ?,`bitrate` = ?,`addedAt` = ? WHERE `stationUuid` = ?"
        3 -> "UPDATE OR ABORT `recordings` SET `id` = ?,`title` = ?,`channelName` = ?,`epgTitle` = ?,`category` = ?,`state` = ?,`stopReason` = ?,`folder` = ?,`partsJson` = ?,`bytes` = ?,`startedAt` = ?,`endedAt` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        4 -> "UPDATE OR ABORT `scheduled_recordings` SET `id` = ?,`channelKey` = ?,`channelName` = ?,`programmeTitle` = ?,`category` = ?,`startAt` = ?,`endAt` = ?,`state` = ?,`recordingId` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        else -> throw IllegalArgumentException("no update adapter of kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        InsertAdapter.bindColumns(statement, entity)
        when (entity) {
            is RadioFavoriteEntity -> statement.bindString(10, entity.stationUuid)
            is LabelHolder -> statement.bindLong(15, entity.id)
            is ScheduledRecording -> statement.bindLong(12, entity.id)
            else -> statement.bindLong(19, (entity as PlaylistSourceEntity).id)
        }
    }
}

/** The same adapters under the name that AppDatabase_Impl and the Kotlin DAOs give them. */
typealias UpdateStatement = ContextLinker
