package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.data.RadioStationEntity
import app.player.PlayerViewModel
import app.radio.RadioViewModel
import app.stream.ContentType
import model.FavoriteStation
import ui.StationItem
import util.ListUtil

/**
 * The radio section of the browse route: the station screen of util/ListUtil (StationsScreen) on
 * RadioViewModel's radio role. Opening it seeds the directory's countries and picks the last chosen
 * country, else the device's (CountrySelector); a station plays as a live stream and becomes the
 * current one; its favourite toggles (FavoriteToggler, ActionHandler 3).
 */
@Composable
fun RadioStationsRoute(radio: RadioViewModel, player: PlayerViewModel) {
    LaunchedEffect(radio) { radio.openRadio() }
    val countries by radio.countries.collectAsState()
    val favorites by radio.radioFavorites.collectAsState()
    val country by radio.selectedCountry.collectAsState()
    val stations by radio.countryStations.collectAsState()
    val showFavorites by radio.isFavoriteUpdating.collectAsState()
    val countriesLoading by radio.isLoadingFlag.collectAsState()
    val stationsLoading by radio.recentLoadingState.collectAsState()
    val error by radio.viewStateValue.collectAsState()
    val current by radio.currentlyPlayingEntry2.collectAsState()
    // A favourite's row names its country; a country's rows name that country.
    val rows = if (showFavorites) {
        favorites.map { StationItem(RadioStationEntity(it.stationUuid, it.countryCode, it.name, it.streamUrl, it.faviconUrl, it.tags, it.bitrate), it.countryName) }
    } else {
        stations.map { StationItem(it, country?.name.orEmpty()) }
    }
    val favoriteUuids = favorites.map { it.stationUuid }.toSet()
    ListUtil.StationsScreen(
        countries,
        favorites.map { FavoriteStation(it.stationUuid, it.streamUrl, it.name, it.faviconUrl, it.countryCode, it.tags, null) },
        showFavorites, country, rows, rows.firstOrNull { it.station.streamUrl == current?.url }?.station?.stationUuid,
        countriesLoading, stationsLoading, error,
        ActionHandler(1, radio),
        radio::showFavoriteStations,
        { row ->
            radio.playStation(row.station)
            player.startPlayback(row.station.streamUrl, ContentType.LIVE, row.station.name, row.station.faviconUrl)
        },
        { row -> radio.toggleFavoriteStation(row as StationItem, row.station.stationUuid in favoriteUuids) },
        radio::openRadio,
        radio::refreshStations,
        null, currentComposer, 0, 0,
    )
}
