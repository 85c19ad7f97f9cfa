package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase

/** Radio countries, stations and favourite stations. dataHolder upserts a favourite. */
class RadioDao(@JvmField val database: RoomDatabase) {
    @JvmField val countryAdapter = InsertAdapter(database, 6)
    @JvmField val stationAdapter = InsertAdapter(database, 8)
    @JvmField val dataHolder = p3.d_2(InsertAdapter(database, 7), UpdateStatement(database, 1))
    @JvmField val deleteFavoriteStatement = SqlStatements(database, 26)
    @JvmField val clearCountriesStatement = SqlStatements(database, 27)
    @JvmField val deleteByCountryStatement = SqlStatements(database, 28)
    @JvmField val clearStationsStatement = SqlStatements(database, 29)

    suspend fun upsertFavorite(favorite: RadioFavoriteEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 7, favorite))
    }
}
