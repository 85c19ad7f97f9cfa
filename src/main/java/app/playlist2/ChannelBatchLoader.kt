/*
 * Reads the first page of channels for the active playlist: it takes one snapshot of
 * activePlaylistFlow, then runs a single channels query filtered by that sourceId and generation
 * and ordered by sortOrder.
 */
package app.playlist2

import android.os.CancellationSignal
import app.data.DatabaseQueryCallable
import U2.w_2
import kotlinx.coroutines.flow.first
import app.media2.e_2

internal class ChannelBatchLoader(
    private val repository: PlaylistRepository,
) {
    /**
     * The page size is fixed and the offset is 0, so at most rows 1 to 400 by sortOrder come back.
     */
    private val limit = 400
    private val offset = 0

    suspend fun load(): Any? {
        val scope = repository.activePlaylistFlow.first()
        val channelDao = repository.channelDao
        val query = w_2.a(
            "SELECT * FROM channels WHERE sourceId = ? AND generation = ? ORDER BY sortOrder ASC LIMIT ? OFFSET ?",
            4,
        )
        query.B(1, scope.sourceId)
        query.B(2, scope.generation)
        query.B(3, limit.toLong())
        query.B(4, offset.toLong())
        return e_2.r0(channelDao.db, CancellationSignal(), DatabaseQueryCallable(channelDao, query, 6))
    }
}
