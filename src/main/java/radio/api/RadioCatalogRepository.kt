package radio.api

import app.data.RadioCountryEntity
import app.data.RadioDao
import app.data.RadioFavoriteEntity
import app.data.RadioStationEntity
import kotlinx.coroutines.flow.Flow

/**
 * The radio catalogue: countries and their stations from the radio directory, kept in the database,
 * and the favourite stations. The seed and refresh jobs (SeedCountriesIfEmpty, RefreshCountries, ...)
 * are its extension functions. This is the radio role of the merged app.media2.DataHolder2.
 */
class RadioCatalogRepository(@JvmField val radioDao: RadioDao, @JvmField val client: RadioBrowserClient) {

    fun getCountriesFlow(): Flow<List<RadioCountryEntity>> = radioDao.observeCountries()

    fun getStationsFlow(countryCode: String): Flow<List<RadioStationEntity>> = radioDao.observeStations(countryCode)

    fun getFavoritesFlow(): Flow<List<RadioFavoriteEntity>> = radioDao.observeFavorites()

    suspend fun addFavorite(station: RadioStationEntity, country: RadioCountryEntity) {
        radioDao.upsertFavorite(RadioFavoriteEntity(station.stationUuid, station.countryCode, country.name, station.name,
            station.streamUrl, station.faviconUrl, station.tags, station.bitrate, System.currentTimeMillis()))
    }

    suspend fun removeFavorite(stationUuid: String) = radioDao.deleteFavorite(stationUuid)

    /** The text shown for a failed directory request. */
    fun describeError(error: RadioApiException): String = when (error) {
        is NetworkException -> "Could not reach the radio directory. Check your connection."
        is RequestTimeoutException -> "The radio directory timed out. Try again."
        is HttpException -> "Radio directory error (${error.code}). Try again later."
        is InvalidResponseException -> "Unexpected response from the radio directory."
    }
}
