package radio.api

import app.data.Channel
import app.data.RadioCountryEntity
import app.data.RadioDao
import app.data.RadioFavoriteEntity
import app.data.RadioStationEntity
import app.media2.DataHolder2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// The radio role of the merged DataHolder2, built as DataHolder2(radioDao, RadioBrowserClient): countries
// and their stations from the radio directory, kept in the database, and the favourite stations. The seed
// and refresh jobs (SeedCountriesIfEmpty, RefreshCountries, ...) and these are its extension functions.

/** The radio database of the catalogue, its first slot. */
val DataHolder2.radioDao: RadioDao get() = primary as RadioDao

fun DataHolder2.getCountriesFlow(): Flow<List<RadioCountryEntity>> = radioDao.observeCountries()

/** Keeps [station] of the country named [countryName] among the favourites, as added at [addedAt] (ExpiryCheckTask). */
suspend fun DataHolder2.addFavorite(station: RadioStationEntity, countryName: String, addedAt: Long) {
    radioDao.upsertFavorite(RadioFavoriteEntity(station.stationUuid, station.countryCode, countryName, station.name,
        station.streamUrl, station.faviconUrl, station.tags, station.bitrate, addedAt))
}

suspend fun DataHolder2.removeFavorite(stationUuid: String) = radioDao.deleteFavorite(stationUuid)

/** The favourite station of [country] added last, as a channel (its stream URL, its name, the country as its group); null when it has none. */
suspend fun DataHolder2.lastStation(country: RadioCountryEntity): Channel? =
    radioDao.observeFavorites().first().filter { it.countryCode == country.code }.maxByOrNull { it.addedAt }
        ?.let { Channel(name = it.name, streamUrl = it.streamUrl, epgId = null, logoUrl = it.faviconUrl, groupTitle = it.countryName, number = 0) }

/** The text shown for a failed directory request. */
fun DataHolder2.describeError(error: RadioApiException): String = DataHolder2.errorMessage(this, error)
