/*
 * Radio data access over Room. Writes run as suspend calls through CoroutinesRoom, and each
 * observe method returns a Flow that reruns its query whenever its named table changes. The
 * statement and adapter fields are all built from the one database at construction.
 */
package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

/** Radio countries, stations and favourite stations. dataHolder upserts a favourite. */
class SegmentTaskHolder(database: RoomDatabase) : StatementHost(database, SqlStatements(database, 27)) {
    @JvmField val countryAdapter = InsertAdapter(database, 6)
    @JvmField val stationAdapter = InsertAdapter(database, 8)
    @JvmField val dataHolder = p3.d_2(InsertAdapter(database, 7), UpdateStatement(database, 1))
    @JvmField val deleteFavoriteStatement = SqlStatements(database, 26)

    /** The statement that empties radio_countries ([statement], as TransactionRunner reads it). */
    @JvmField val clearCountriesStatement = statement
    @JvmField val deleteByCountryStatement = SqlStatements(database, 28)

    suspend fun upsertFavorite(favorite: RadioFavoriteEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 7, favorite))
    }

    suspend fun deleteFavorite(stationUuid: String) {
        // The uuid binds placeholder 1 of the delete statement.
        CoroutinesRoom.execute(database, true) { database.runStatement(deleteFavoriteStatement) { it.bindString(1, stationUuid) } }
    }

    @Suppress("UNCHECKED_CAST")
    fun observeCountries(): Flow<List<RadioCountryEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("radio_countries"),
        StationQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM radio_countries ORDER BY name ASC", 0), 2)) as Flow<List<RadioCountryEntity>>

    @Suppress("UNCHECKED_CAST")
    fun observeStations(countryCode: String): Flow<List<RadioStationEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM radio_stations WHERE countryCode = ? ORDER BY name ASC", 1)
        // The country code is bound once, so a flow serves one country; another country needs
        // another call.
        query.bindString(1, countryCode)
        return CoroutinesRoom.createFlow(database, false, arrayOf("radio_stations"), StationQueryCallable(this, query, 4)) as Flow<List<RadioStationEntity>>
    }

    @Suppress("UNCHECKED_CAST")
    fun observeFavorites(): Flow<List<RadioFavoriteEntity>> = CoroutinesRoom.createFlow(database, false, arrayOf("radio_favorites"),
        StationQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM radio_favorites ORDER BY addedAt DESC", 0), 0)) as Flow<List<RadioFavoriteEntity>>
}
