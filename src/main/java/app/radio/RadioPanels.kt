package app.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.R
import app.data.RadioCountryEntity
import app.data.RadioFavoriteEntity
import app.data.RadioStationEntity
import app.ui.RadioListItem
import app.ui2.AppColors
import util.ListUtil

/*
 * The radio section of the home content: the countries (and the favourites), the chosen list of
 * stations, the playing one marked, and a station's favourite switch.
 */

/** A favourite station as the station it was saved from. */
fun toRadioStation(favorite: RadioFavoriteEntity): RadioStationEntity =
    RadioStationEntity(favorite.stationUuid, favorite.countryCode, favorite.name, favorite.streamUrl, favorite.faviconUrl, favorite.tags, favorite.bitrate)

/** The compact layout: the country column and the stations in one column. */
@Composable
fun RadioScreen(
    countries: List<RadioCountryEntity>,
    favorites: List<RadioFavoriteEntity>,
    favoritesOnly: Boolean,
    selected: RadioCountryEntity?,
    items: List<RadioListItem>,
    playingId: String?,
    playing: Boolean,
    buffering: Boolean,
    errorMessage: String?,
    onCountry: (Any?) -> Unit,
    onReloadCountries: () -> Unit,
    onStation: (Any?) -> Unit,
    onFavorite: (Any?) -> Unit,
    onReloadStations: () -> Unit,
    onAll: () -> Unit,
    modifier: Modifier?,
) {
    Column((modifier ?: Modifier).fillMaxSize()) {
        RadioCategoryColumn(countries, favorites.size, favoritesOnly, selected?.code, playing, errorMessage, onCountry, onAll, onAll, Modifier, FocusRequester())
        val ids = favorites.map { it.stationUuid }.toSet()
        RadioStationColumn(
            if (favoritesOnly) stringResource(2131558899) else selected?.name, items, playingId, ids, buffering, errorMessage,
            stringResource(if (favoritesOnly) 2131558902 else 2131558911), onStation, onFavorite, onReloadStations.takeIf { !favoritesOnly },
            Modifier, if (favoritesOnly) "favorites" else selected?.code,
        )
    }
}

/** The countries with their station counts, and the favourites' entry. */
@Composable
fun RadioCategoryColumn(
    countries: List<RadioCountryEntity>,
    favoriteCount: Int,
    favoritesOnly: Boolean,
    selectedCode: String?,
    playing: Boolean,
    errorMessage: String?,
    onCountry: (Any?) -> Unit,
    onFavorites: () -> Unit,
    onAll: () -> Unit,
    modifier: Modifier,
    focus: FocusRequester,
) {
    LazyColumn(modifier.background(AppColors.surface).focusRequester(focus)) {
        // The directory's fault while it listed no country (as the tree's CountryList shows it).
        if (errorMessage != null && countries.isEmpty()) item { ListUtil.MessageState(errorMessage, null, null, currentComposer, 0, 6) }
        item {
            TextButton(onFavorites) {
                Text(stringResource(2131558899) + " ($favoriteCount)", color = if (favoritesOnly) AppColors.accent else AppColors.textPrimary)
            }
        }
        items(countries) { country ->
            TextButton({ onCountry(country) }) {
                Text("${country.name} (${country.stationCount})", color = if (!favoritesOnly && country.code == selectedCode) AppColors.accent else AppColors.textPrimary)
            }
        }
    }
}

/** The chosen list's stations: the playing one marked, each with its favourite switch; [emptyText] for none. */
@Composable
fun RadioStationColumn(
    header: String?,
    items: List<RadioListItem>,
    playingId: String?,
    favoriteIds: Set<String>,
    buffering: Boolean,
    errorMessage: String?,
    emptyText: String,
    onStation: (Any?) -> Unit,
    onFavorite: (Any?) -> Unit,
    onReload: (() -> Unit)?,
    modifier: Modifier,
    listKey: String?,
) {
    key(listKey) {
        LazyColumn(modifier) {
            header?.let { item { Text(it, color = AppColors.secondaryText) } }
            onReload?.let { item { TextButton(it) { Text(stringResource(R.string.catalog_refresh)) } } }
            // The directory's fault in place of an empty list (as the tree's StationList shows it).
            if (items.isEmpty()) item { Text(errorMessage ?: emptyText, color = AppColors.secondaryText) }
            items(items) { entry ->
                Row {
                    val mark = if (entry.station.stationUuid == playingId) (if (buffering) "… " else "▶ ") else ""
                    TextButton({ onStation(entry.station) }) { Text(mark + entry.station.name, color = AppColors.textPrimary) }
                    TextButton({ onFavorite(entry.station) }) {
                        Text(stringResource(if (entry.station.stationUuid in favoriteIds) R.string.live_unfavorite else R.string.live_favorite))
                    }
                }
            }
        }
    }
}
