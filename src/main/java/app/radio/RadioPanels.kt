package app.radio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.data.RadioCountryEntity
import app.data.RadioFavoriteEntity
import app.data.RadioStationEntity
import app.ui.RadioListItem
import model.FavoriteStation
import util.ListUtil

/*
 * The radio section of the home content, under the names HomeScreenContent calls: the tree's station
 * screens of util/ListUtil (StationsScreen, CountryList, StationList), which take the same arguments in
 * the same order, the radio's status text (the directory's fault) among them. A chosen row reaches the
 * section's player as its station.
 */

/** A favourite station as the station it was saved from. */
fun toRadioStation(favorite: RadioFavoriteEntity): RadioStationEntity =
    RadioStationEntity(favorite.stationUuid, favorite.countryCode, favorite.name, favorite.streamUrl, favorite.faviconUrl, favorite.tags, favorite.bitrate)

/** The compact layout: ListUtil's StationsScreen (the country button and its dialog, the favourites button, the stations). */
@Composable
fun RadioScreen(
    countries: List<RadioCountryEntity>,
    favorites: List<RadioFavoriteEntity>,
    favoritesOnly: Boolean,
    selected: RadioCountryEntity?,
    items: List<RadioListItem>,
    playingId: String?,
    countriesLoading: Boolean,
    stationsLoading: Boolean,
    errorMessage: String?,
    onCountry: (Any?) -> Unit,
    onFavorites: () -> Unit,
    onStation: (Any?) -> Unit,
    onFavorite: (Any?) -> Unit,
    onRetry: () -> Unit,
    onReload: () -> Unit,
    modifier: Modifier?,
) = ListUtil.StationsScreen(
    countries, favorites.map { FavoriteStation(it.stationUuid, it.streamUrl, it.name, it.faviconUrl, it.countryCode, it.tags, null) },
    favoritesOnly, selected, items, playingId, countriesLoading, stationsLoading, errorMessage, onCountry, onFavorites,
    { row -> onStation(row.station) }, onFavorite, onRetry, onReload, modifier,
    currentComposer, 0, 0,
)

/** ListUtil's CountryList: the directory's fault or the countries, and the favourites' entry. */
@Composable
fun RadioCategoryColumn(
    countries: List<RadioCountryEntity>,
    favoriteCount: Int,
    favoritesOnly: Boolean,
    selectedCode: String?,
    loading: Boolean,
    errorMessage: String?,
    onCountry: (Any?) -> Unit,
    onFavorites: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier,
    focus: FocusRequester,
) = ListUtil.CountryList(
    countries, favoriteCount, favoritesOnly, selectedCode, loading, errorMessage, onCountry, onFavorites, onRetry, modifier, focus,
    currentComposer, 0, 0, 0,
)

/** ListUtil's StationList: the chosen list's stations, the playing one selected, each with its favourite toggle. */
@Composable
fun RadioStationColumn(
    header: String?,
    items: List<RadioListItem>,
    playingId: String?,
    favoriteIds: Set<String>,
    loading: Boolean,
    errorMessage: String?,
    emptyText: String,
    onStation: (Any?) -> Unit,
    onFavorite: (Any?) -> Unit,
    onReload: (() -> Unit)?,
    modifier: Modifier,
    listKey: String?,
) = ListUtil.StationList(
    header, items, playingId, favoriteIds, loading, errorMessage, emptyText,
    { row -> onStation(row.station) }, onFavorite, onReload, modifier, listKey,
    currentComposer, 0, 0,
)
