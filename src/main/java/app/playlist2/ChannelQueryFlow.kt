/*
 * Builds the observable Room query for one of six channel, favorite or recently watched views,
 * chosen by a fixed index, and streams its results into a caller's collector. Each branch binds
 * the source id, and for channel views also the generation, from the ChannelConfig argument, then
 * takes the matching DAO from the PlaylistRepository held as config. The resulting flow re-runs
 * its query whenever the named table is invalidated, so invoke keeps emitting until collection
 * stops.
 */
package app.playlist2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.common.DaoQueryCallable
import app.data.DatabaseQueryCallable
import app.data.FavoriteQueryCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChannelQueryFlow(
    private val index: Int,
    private val config: PlaylistRepository,
) {
    /**
     * Suspends for as long as the chosen flow runs; emitAll does not return while Room keeps
     * observing the table.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, repository: ChannelConfig) {
        // Indices 0 to 4 pick a fixed query; every other value, negative ones included, falls to
        // the recently watched branch.
        when (index) {
            0 -> { // channels of the playlist in sort order
                val channelDao = config.channelDao
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM channels WHERE sourceId = ? AND generation = ? ORDER BY sortOrder ASC",
                    2
                )
                // Placeholders are numbered from 1, matching the order of the question marks in
                // the SQL.
                query.bindLong(1, repository.sourceId)
                query.bindLong(2, repository.generation)
                val callable = DatabaseQueryCallable(channelDao, query, 1)
                collector.emitAll(
                    CoroutinesRoom.createFlow(channelDao.database, false, arrayOf("channels"), callable)
                )
            }

            1 -> { // distinct group titles of the playlist
                val channelDao = config.channelDao
                // Rows with a null groupTitle are left out, so each emitted title is a real group
                // name.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT DISTINCT groupTitle FROM channels WHERE sourceId = ? AND generation = ? AND groupTitle IS NOT NULL ORDER BY groupTitle ASC",
                    2
                )
                query.bindLong(1, repository.sourceId)
                query.bindLong(2, repository.generation)
                val callable = DatabaseQueryCallable(channelDao, query, 2)
                collector.emitAll(
                    CoroutinesRoom.createFlow(channelDao.database, false, arrayOf("channels"), callable)
                )
            }

            2 -> { // channel count per group title
                val channelDao = config.channelDao
                // Unlike the titles query, nulls are kept here: all channels without a groupTitle
                // form one group with a null name, which SQLite sorts first in ascending order.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT groupTitle AS name, COUNT(*) AS count FROM channels WHERE sourceId = ? AND generation = ? GROUP BY groupTitle ORDER BY groupTitle ASC",
                    2
                )
                query.bindLong(1, repository.sourceId)
                query.bindLong(2, repository.generation)
                val callable = DatabaseQueryCallable(channelDao, query, 3)
                collector.emitAll(
                    CoroutinesRoom.createFlow(channelDao.database, false, arrayOf("channels"), callable)
                )
            }

            3 -> { // favorites, newest first
                val favoriteDao = config.favoriteDao
                // Favorites are filtered by source only, not generation, so they stay listed after
                // the playlist's generation changes.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM favorites WHERE sourceId = ? ORDER BY addedAt DESC",
                    1
                )
                query.bindLong(1, repository.sourceId)
                val callable = FavoriteQueryCallable(favoriteDao, query, 0)
                collector.emitAll(
                    CoroutinesRoom.createFlow(favoriteDao.database, false, arrayOf("favorites"), callable)
                )
            }

            4 -> { // urls of the favorites
                val favoriteDao = config.favoriteDao
                val query = RoomSQLiteQuery.acquire("SELECT url FROM favorites WHERE sourceId = ?", 1)
                query.bindLong(1, repository.sourceId)
                val callable = FavoriteQueryCallable(favoriteDao, query, 1)
                collector.emitAll(
                    CoroutinesRoom.createFlow(favoriteDao.database, false, arrayOf("favorites"), callable)
                )
            }

            else -> { // last 50 recently watched entries
                val recentlyWatchedDao = config.recentlyWatchedDao
                // Only the 50 newest rows by watchedAt are emitted; older entries stay in the
                // table but never appear here.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM recently_watched WHERE sourceId = ? ORDER BY watchedAt DESC LIMIT 50",
                    1
                )
                query.bindLong(1, repository.sourceId)
                val callable = DaoQueryCallable(recentlyWatchedDao, 8, query)
                collector.emitAll(
                    CoroutinesRoom.createFlow(recentlyWatchedDao.database, false, arrayOf("recently_watched"), callable)
                )
            }
        }
    }
}
