package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.data.RadioCountryEntity
import app.ui2.AppColors
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItemColors
import model.FavoriteStation
import util.ListUtil
import util.compose

// The contents that the station screens (util.ListUtil) hand to buttons, lists and the country dialog.

/** The country button's content, under the name that ListUtil gives it: the tree's HeaderRowContent (its kind 0, the chosen country's heading) in its compiled form. */
fun CountryButtonContent(country: RadioCountryEntity?, kind: Int): Any = T.a_2.asFunction(app.ui.HeaderRowContent(kind, country))

/** The favourites button's content, under the name that ListUtil gives it: the tree's ToggleLabelLambda (the favourite icon, highlighted while the favourites show, and its label). */
fun FavoritesButtonContent(showFavorites: Boolean): Any = app.ui.ToggleLabelLambda(showFavorites)

/** The country dialog: the country list; choosing a country or the favourites closes it. */
class CountryDialogContent(
    private val countries: List<RadioCountryEntity>,
    private val favorites: List<FavoriteStation>,
    private val selectedCountry: RadioCountryEntity?,
    private val loading: Boolean,
    private val errorMessage: String?,
    private val dialogVisible: MutableState<Boolean>,
    private val onSelectCountry: SelectCallback,
    private val onShowFavorites: ActionCallback,
    private val onRetry: ActionCallback,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose(0) {
            Surface(color = AppColors.surface, shape = MaterialTheme.shapes.medium) {
                ListUtil.CountryList(
                    countries, favorites.size, selectedCountry == null, selectedCountry?.code, loading, errorMessage,
                    { country ->
                        dialogVisible.value = false
                        onSelectCountry(country)
                    },
                    {
                        dialogVisible.value = false
                        onShowFavorites()
                    },
                    onRetry, Modifier.fillMaxWidth(), null, currentComposer, 0, 0, 0x400,
                )
            }
        }
    }
}

/** The country list's rows: the tree's FavoritesLazyListContent, under the name that ListUtil's call gives it (its clicks as Java's function types). */
@Suppress("UNCHECKED_CAST")
fun CountryListContent(
    errorMessage: String?,
    countries: List<RadioCountryEntity>,
    loading: Boolean,
    visibleCountries: List<RadioCountryEntity>,
    favoritesSelected: Boolean,
    onShowFavorites: () -> Unit,
    favoriteCount: Int,
    onRetry: () -> Unit,
    selectedCountryCode: String?,
    onSelectCountry: (RadioCountryEntity) -> Unit,
): (LazyListScope) -> Unit = app.ui.FavoritesLazyListContent(
    errorMessage, countries, loading, visibleCountries, favoritesSelected, onShowFavorites as kotlin.jvm.functions.Function0<Unit>,
    favoriteCount, onRetry as kotlin.jvm.functions.Function0<Unit>, selectedCountryCode, onSelectCountry as kotlin.jvm.functions.Function1<Any?, Unit>,
) as Any as (LazyListScope) -> Unit

/** The station list's rows; the playing station shows as selected. */
class StationListContent(
    private val rows: List<StationItem>,
    private val currentStationUuid: String?,
    private val favoriteUuids: Set<String>,
    private val onStationClick: StationCallback,
    private val onToggleFavorite: SelectCallback,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(rows, key = { it.station.stationUuid }) { row ->
            val uuid = row.station.stationUuid
            ListUtil.StationRow(
                row, uuid == currentStationUuid, favoriteUuids.contains(uuid), { onStationClick(row) }, { onToggleFavorite(row) },
                currentComposer, 0,
            )
        }
    }
}

/**
 * A station row's content, under the name that ListUtil's StationRow gives it: the tree's StreamInfoContent kind 0 (the
 * station's icon and name, its line of country, bitrate and tags, and the favourite toggle), which takes the same five
 * arguments in this order.
 */
fun StationRowContent(item: StationItem, selected: Boolean, isFavorite: Boolean, onToggleFavorite: () -> Unit, favoriteLabel: String): Any =
    app.ui.StreamInfoContent(item, selected, isFavorite, onToggleFavorite, favoriteLabel)

/** The navigation bar's items: the favourites. */
class SidebarContent(
    private val section: Section,
    private val favoritesSelected: Boolean,
    private val colors: NavigationBarItemColors,
    private val onSelectSection: (Section) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val nowPlayingVisible: Boolean,
    private val onSelectFavorites: () -> Unit,
    private val onHome: () -> Unit,
    private val navController: app.nav.NavRouteAction?,
    private val onExit: () -> Unit,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        ListUtil.RailItem(scope, ListUtil.getVideoLibraryIcon(), 2131558899, favoritesSelected, colors, onSelectFavorites, composer, 0)
    }
}

/** A navigation item's icon, described by its label. */
class RailItemIcon(private val labelRes: Int, private val kind: Int, private val icon: ImageVector) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose(0) { Icon(icon, stringResource(labelRes)) }
    }
}

/** A label from a string resource: [kind] 0 a navigation item's, 1 a menu item's. */
class LabelText(private val labelRes: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose(0) { Text(stringResource(labelRes)) }
    }
}

/** A menu item's icon. */
class IconContent(private val kind: Int, private val icon: ImageVector) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose(0) { Icon(icon, null) }
    }
}
