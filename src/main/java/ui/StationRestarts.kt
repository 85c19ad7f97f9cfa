/*
 * Each class holds one ListUtil composable call: its arguments and its change masks. When Compose
 * invokes the class with a composer, it repeats that call with the stored values. Every restart
 * passes the first mask with its lowest bit set through updateChangedFlags, and passes any second
 * mask unchanged through the same function. ToggleButtonRestart instead forwards to
 * app.ui.ComposableLambda and turns a null modifier into Modifier.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.NavigationBarItemColors
import app.data.RadioCountryEntity
import model.FavoriteStation
import util.ListUtil

// Recomposition entries of the station screens (util.ListUtil): each calls its composable again with
// the captured arguments.

class StationsScreenRestart(
    private val countries: List<RadioCountryEntity>,
    private val favorites: List<FavoriteStation>,
    private val showFavorites: Boolean,
    private val selectedCountry: RadioCountryEntity?,
    private val stationRows: List<StationItem>,
    private val currentStationUuid: String?,
    private val countriesLoading: Boolean,
    private val stationsLoading: Boolean,
    private val errorMessage: String?,
    private val onSelectCountry: SelectCallback,
    private val onShowFavorites: ActionCallback,
    private val onStationClick: StationCallback,
    private val onToggleFavorite: SelectCallback,
    private val onRetryCountries: ActionCallback,
    private val onReload: ActionCallback,
    private val modifier: Modifier?,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // StationsScreen takes sixteen values, so its change flags span two Ints, changed and
        // changed1. The values follow StationsScreen's own order, with composer after modifier.
        ListUtil.StationsScreen(
            countries, favorites, showFavorites, selectedCountry, stationRows, currentStationUuid, countriesLoading,
            stationsLoading, errorMessage, onSelectCountry, onShowFavorites, onStationClick, onToggleFavorite,
            onRetryCountries, onReload, modifier, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1),
        )
    }
}

/**
 * The defaults mask records which optional parameters of CountryList the first call left out. It
 * is passed back unchanged, so a restart uses the same defaults.
 */
class CountryListRestart(
    private val countries: List<RadioCountryEntity>,
    private val favoriteCount: Int,
    private val favoritesSelected: Boolean,
    private val selectedCountryCode: String?,
    private val loading: Boolean,
    private val errorMessage: String?,
    private val onSelectCountry: (RadioCountryEntity) -> Unit,
    private val onShowFavorites: () -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // When the list comes from CountryDialogContent, the stored onSelectCountry and
        // onShowFavorites are that class's lambdas. Both first set dialogVisible to false, so a
        // choice after a restart still closes the dialog.
        ListUtil.CountryList(
            countries, favoriteCount, favoritesSelected, selectedCountryCode, loading, errorMessage, onSelectCountry,
            onShowFavorites, onRetry, modifier, focusRequester, composer, updateChangedFlags(changed or 1),
            updateChangedFlags(changed1), defaults,
        )
    }
}

/**
 * onReload and listKey may be null and are stored as given, so the re-run list gets exactly the
 * values of the first call.
 */
class StationListRestart(
    private val title: String?,
    private val rows: List<StationItem>,
    private val currentStationUuid: String?,
    private val favoriteUuids: Set<String>,
    private val loading: Boolean,
    private val errorMessage: String?,
    private val emptyMessage: String,
    private val onStationClick: StationCallback,
    private val onToggleFavorite: SelectCallback,
    private val onReload: (() -> Unit)?,
    private val modifier: Modifier,
    private val listKey: String?,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ListUtil.StationList(
            title, rows, currentStationUuid, favoriteUuids, loading, errorMessage, emptyMessage, onStationClick,
            onToggleFavorite, onReload, modifier, listKey, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1),
        )
    }
}

class StationRowRestart(
    private val item: StationItem,
    private val selected: Boolean,
    private val isFavorite: Boolean,
    private val onSelect: () -> Unit,
    private val onToggleFavorite: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // StationRow's five values fit one mask. onSelect and onToggleFavorite are the per-row
        // lambdas from StationListContent that already bind the row, so a restart still acts on
        // the same station.
        ListUtil.StationRow(item, selected, isFavorite, onSelect, onToggleFavorite, composer, updateChangedFlags(changed or 1))
    }
}

class LoadingStateRestart(private val modifier: Modifier?, private val message: String?, private val changed: Int, private val defaults: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // LoadingState takes its masks and composer first and modifier and message last. This call
        // follows that order, unlike the other restarts, and passes the nullable modifier and
        // message as stored.
        ListUtil.LoadingState(updateChangedFlags(changed or 1), defaults, composer, modifier, message)
    }
}

class MessageStateRestart(
    private val message: String,
    private val onAction: (() -> Unit)?,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // onAction and modifier may be null. Here defaults comes right after the single mask,
        // whereas CountryList takes it after both of its masks.
        ListUtil.MessageState(message, onAction, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}

/** The toggle button's recomposition: the tree's restart lambda of it, `app.ui.ComposableLambda` (tag 0). */
fun ToggleButtonRestart(active: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, changed: Int) =
    app.ui.ComposableLambda(active, selected, onClick, modifier ?: Modifier, changed)

/** [kind] 2: the station list's reload button. */
class ButtonRestart(private val onClick: () -> Unit, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // ReloadButton takes only the click handler, so one mask carries its change flags.
        ListUtil.ReloadButton(onClick, composer, updateChangedFlags(changed or 1))
    }
}

/** [kind] 0: a menu item with an icon and a label. */
class IconButtonRestart(
    private val icon: ImageVector,
    private val labelRes: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ListUtil.IconLabelButton(icon, labelRes, onClick, composer, updateChangedFlags(changed or 1))
    }
}

class RailItemRestart(
    private val scope: RowScope,
    private val icon: ImageVector,
    private val labelRes: Int,
    private val selected: Boolean,
    private val colors: NavigationBarItemColors,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The RowScope captured from the first call is handed back, so the item is placed in the
        // same row. It also gets the same NavigationBarItemColors.
        ListUtil.RailItem(scope, icon, labelRes, selected, colors, onClick, composer, updateChangedFlags(changed or 1))
    }
}

class SidebarRestart(
    private val section: Section,
    private val favoritesSelected: Boolean,
    private val onSelectSection: (Section) -> Unit,
    private val onSelectFavorites: () -> Unit,
    private val onHome: () -> Unit,
    private val navController: app.nav.NavRouteAction?,
    private val onExit: () -> Unit,
    private val nowPlayingVisible: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // navController may be null and is passed as stored. The arguments keep
        // NavigationSidebar's order, which matches the field order here.
        ListUtil.NavigationSidebar(
            section, favoritesSelected, onSelectSection, onSelectFavorites, onHome, navController, onExit,
            nowPlayingVisible, composer, updateChangedFlags(changed or 1),
        )
    }
}
