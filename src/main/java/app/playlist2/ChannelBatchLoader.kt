package app.playlist2

import android.os.CancellationSignal
import app.data.DatabaseQueryCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.first

/**
 * Loads the active playlist's current source and generation in sortOrder, capped at the first 400
 * channels.
 */
internal class ChannelBatchLoader(
    private val repository: PlaylistRepository,
) {
    private val limit = 400
    private val offset = 0

    suspend fun load(): Any? {
        val scope = repository.activePlaylistFlow.first()
        val channelDao = repository.channelDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels WHERE sourceId = ? AND generation = ? ORDER BY sortOrder ASC LIMIT ? OFFSET ?",
            4,
        )
        query.bindLong(1, scope.sourceId)
        query.bindLong(2, scope.generation.toLong())
        query.bindLong(3, limit.toLong())
        query.bindLong(4, offset.toLong())
        return CoroutinesRoom.execute(channelDao.database, false, CancellationSignal(), DatabaseQueryCallable(channelDao, query, 6))
    }
}
