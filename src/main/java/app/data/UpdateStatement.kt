package app.data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The DAOs' update adapters, picked by kind: 0 PlaylistSource. Each writes every column of the
 * row whose key matches the entity's.
 */
class UpdateStatement(database: RoomDatabase, @JvmField val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {
    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE OR ABORT `playlist_sources` SET `id` = ?,`name` = ?,`type` = ?,`url` = ?,`xtreamServer` = ?,`xtreamUsername` = ?,`xtreamPassword` = ?,`epgUrl` = ?,`createdAt` = ?,`lastRefreshedAt` = ?,`lastError` = ?,`channelCount` = ?,`activeGeneration` = ?,`importState` = ?,`importRows` = ?,`importGeneration` = ?,`isActive` = ?,`origin` = ? WHERE `id` = ?"
        else -> throw IllegalArgumentException("no update adapter of kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val source = entity as PlaylistSourceEntity
        InsertAdapter.bindColumns(statement, source)
        statement.bindLong(19, source.id)
    }
}
