/*
 * Loads one page of channels for the active playlist, optionally restricted to a group. It reads a
 * single snapshot of activePlaylistFlow, picks one of two queries depending on whether groupTitle
 * is null, and casts the query result to a list.
 */
package app.playlist2

import android.os.CancellationSignal
import app.data.DatabaseQueryCallable
import U2.w_2
import kotlinx.coroutines.flow.first
import app.media2.e_2

internal class ChannelPageLoader(
    private val repository: PlaylistRepository,
    private val groupTitle: String?,
    private val limit: Int,
    private val offset: Int,
) {
    suspend fun load(): List<*> {
        val scope = repository.activePlaylistFlow.first()
        val channelDao = repository.channelDao
        // A null groupTitle selects ungrouped channels with IS NULL, because SQL's groupTitle =
        // NULL never matches a row and would always return nothing.
        return if (groupTitle == null) {
            val query = w_2.a(
                "SELECT * FROM channels WHERE sourceId = ? AND generation = ? AND groupTitle IS NULL ORDER BY sortOrder ASC LIMIT ? OFFSET ?",
                4,
            )
            query.B(1, scope.sourceId)
            query.B(2, scope.generation)
            query.B(3, limit.toLong())
            query.B(4, offset.toLong())
            e_2.r0(channelDao.db, CancellationSignal(), DatabaseQueryCallable(channelDao, query, 5)) as List<*>
        } else {
            val query = w_2.a(
                "SELECT * FROM channels WHERE sourceId = ? AND generation = ? AND groupTitle = ? ORDER BY sortOrder ASC LIMIT ? OFFSET ?",
                5,
            )
            query.B(1, scope.sourceId)
            query.B(2, scope.generation)
            query.H(groupTitle, 3)
            // Paging follows sortOrder: limit 50 with offset 100 yields the 101st to 150th
            // matching channels, and an offset past the end yields an empty page.
            query.B(4, limit.toLong())
            query.B(5, offset.toLong())
            e_2.r0(channelDao.db, CancellationSignal(), DatabaseQueryCallable(channelDao, query, 4)) as List<*>
        }
    }
}
