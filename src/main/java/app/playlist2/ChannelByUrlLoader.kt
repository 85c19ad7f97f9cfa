/*
 * Finds at most one channel with the given url in the active playlist's source and generation,
 * reading the playlist config once and running one cancellable Room query.
 */
package app.playlist2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.DatabaseQueryCallable
import kotlinx.coroutines.flow.first

class ChannelByUrlLoader(
    private val repository: PlaylistRepository,
    private val url: String
) {
    /**
     * Only the first emitted config is used, so a playlist change after this point does not affect
     * a call already running.
     */
    suspend operator fun invoke() = repository.activePlaylistFlow.first().let { config ->
        val channelDao = repository.channelDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM channels WHERE sourceId = ? AND generation = ? AND url = ? LIMIT 1",
            3
        )
        query.bindLong(1, config.sourceId)
        query.bindLong(2, config.generation)
        query.bindString(3, url)
        val signal = CancellationSignal()
        CoroutinesRoom.execute(channelDao.database, false, signal, DatabaseQueryCallable(channelDao, query, 8))
    }
}
