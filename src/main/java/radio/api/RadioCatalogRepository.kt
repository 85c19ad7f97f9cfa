package radio.api

import app.data.Channel
import app.data.RadioCountryEntity
import app.data.RadioDao
import app.data.RadioFavoriteEntity
import app.data.RadioStationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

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

    /** The favourite station of [country] added last, as a channel (its stream URL, its name, the country as its group); null when it has none. */
    suspend fun lastStation(country: RadioCountryEntity): Channel? =
        radioDao.observeFavorites().first().filter { it.countryCode == country.code }.maxByOrNull { it.addedAt }
            ?.let { Channel(name = it.name, streamUrl = it.streamUrl, epgId = null, logoUrl = it.faviconUrl, groupTitle = it.countryName, number = 0) }

    /** The text shown for a failed directory request. */
    fun describeError(error: RadioApiException): String = when (error) {
        is NetworkException -> "Could not reach the radio directory. Check your connection."
        is RequestTimeoutException -> "The radio directory timed out. Try again."
        is HttpException -> "Radio directory error (${error.code}). Try again later."
        is InvalidResponseException -> "Unexpected response from the radio directory."
    }
}
