package radio.api

import app.data.RadioCountryEntity
import app.data.RadioDao
import app.data.RadioFavoriteEntity
import app.data.RadioStationEntity
import app.media2.DataHolder2
import kotlinx.coroutines.flow.Flow

// The radio role of the merged DataHolder2, built as DataHolder2(radioDao, RadioBrowserClient): countries
// and their stations from the radio directory, kept in the database, and the favourite stations. The seed
// and refresh jobs (SeedCountriesIfEmpty, RefreshCountries, ...) and these are its extension functions.

fun DataHolder2.getCountriesFlow(): Flow<List<RadioCountryEntity>> = (primary as RadioDao).observeCountries()

fun DataHolder2.getStationsFlow(countryCode: String): Flow<List<RadioStationEntity>> = (primary as RadioDao).observeStations(countryCode)

fun DataHolder2.getFavoritesFlow(): Flow<List<RadioFavoriteEntity>> = (primary as RadioDao).observeFavorites()

suspend fun DataHolder2.addFavorite(station: RadioStationEntity, country: RadioCountryEntity) {
    (primary as RadioDao).upsertFavorite(RadioFavoriteEntity(station.stationUuid, station.countryCode, country.name, station.name,
        station.streamUrl, station.faviconUrl, station.tags, station.bitrate, System.currentTimeMillis()))
}

suspend fun DataHolder2.removeFavorite(stationUuid: String) = (primary as RadioDao).deleteFavorite(stationUuid)

/** The text shown for a failed directory request. */
fun DataHolder2.describeError(error: RadioApiException): String = DataHolder2.errorMessage(this, error)
