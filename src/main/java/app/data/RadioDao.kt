package app.data

import agent.task.SqlStatements
import androidx.room.RoomDatabase

/** Radio countries, stations and favourite stations. */
class RadioDao(@JvmField val database: RoomDatabase) {
    @JvmField val deleteFavoriteStatement = SqlStatements(database, 26)
    @JvmField val clearCountriesStatement = SqlStatements(database, 27)
    @JvmField val deleteByCountryStatement = SqlStatements(database, 28)
    @JvmField val clearStationsStatement = SqlStatements(database, 29)
}
