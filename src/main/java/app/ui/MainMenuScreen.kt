/*
 * Draws the main menu as three rows of buttons, one row each for NavGroups' main, recording and
 * footer sections. A click goes through one handler that chooses what to do by the item: it opens
 * a route, starts a refresh or runs the exit action. Each button gets its own FocusRequester, and
 * its up and down neighbours come from NavGroups.resolveFallback, so remote-control focus moves
 * between the rows. Labels come from string resources through label(), which has its own branch
 * for each item.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.lifecycle.ActivityExitAction
import app.nav.NavRouteAction
import app.playlist2.PlaylistRepository
import app.ui2.AppColors
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.R
import kotlinx.coroutines.launch

/**
 * The main menu: the sections of NavGroups (live TV, movies, series and radios; downloads and
 * recordings; refresh, playlists, language, settings, about and power), each opening its route (language and
 * about the settings at that section).
 */
@Composable
fun MainMenuScreen(navController: NavHostController, activity: MainActivity, repository: PlaylistRepository) {
    // The scope belongs to this composition, so a refresh still running is cancelled when the menu
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Each item opens its route through the tree's route actions (NavRouteAction kinds 9 to 16).
    val onClick: (NavItem) -> Unit = { item ->
        when (item) {
            NavItem.LIVE_TV -> NavRouteAction(navController, 9)()
            NavItem.MOVIES -> NavRouteAction(navController, 10)()
            NavItem.SERIES -> NavRouteAction(navController, 11)()
            NavItem.RADIOS -> NavRouteAction(navController, 12)()
            NavItem.CHANGE_PLAYLIST -> NavRouteAction(navController, 13)()
            NavItem.SETTINGS -> NavRouteAction(navController, 14)()
            NavItem.DOWNLOADS -> NavRouteAction(navController, 15)()
            NavItem.RECORDINGS -> NavRouteAction(navController, 16)()
            // The refresh runs in the background: the click returns at once, and the menu neither
            // waits for the result nor shows it.
            NavItem.REFRESH -> scope.launch { repository.refreshAllSources() }
            NavItem.POWER -> ActivityExitAction(activity, 1)()
            // The settings' language and about sections.
            NavItem.LANGUAGE -> navController.navigate("settings?section=LANGUAGE")
            NavItem.ABOUT -> navController.navigate("settings?section=ABOUT")
        }
    }
    // A focus requester for each item (NavItems' entries): up and down move between the sections as NavGroups says.
    val requesters = remember { (NavItems.allItems as List<NavItem>).associateWith { FocusRequester() } }
    // Builds each button's focus modifier; getValue throws for an item that is missing from
    // NavItems.allItems. When resolveFallback gives null (say, for an item with nothing above it),
    // that direction falls back to FocusRequester.Default and the platform's own focus search.
    val focus: (NavItem) -> Modifier = { item ->
        Modifier.focusRequester(requesters.getValue(item)).focusProperties {
            up = NavGroups.resolveFallback(item, true)?.let(requesters::getValue) ?: FocusRequester.Default
            down = NavGroups.resolveFallback(item, false)?.let(requesters::getValue) ?: FocusRequester.Default
        }
    }
    // The rows are drawn top to bottom in section order, so the visual order matches the up and
    // down moves that NavGroups sets.
    Column(
        Modifier.fillMaxSize().background(AppColors.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for (item in NavGroups.mainSection as List<NavItem>) Button({ onClick(item) }, focus(item)) { Text(label(item)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for (item in NavGroups.recordingSection as List<NavItem>) Button({ onClick(item) }, focus(item)) { Text(label(item)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Footer items use outlined buttons to set them apart from the filled buttons of the
            // two section rows.
            for (item in NavGroups.footerSection as List<NavItem>) OutlinedButton({ onClick(item) }, focus(item)) { Text(label(item)) }
        }
    }
}

/**
 * This when and the one in the click handler each list every NavItem, so a new entry needs a
 * string and an action before the code compiles.
 */
@Composable
private fun label(item: NavItem): String = stringResource(
    when (item) {
        NavItem.LIVE_TV -> R.string.menu_live_tv
        NavItem.MOVIES -> R.string.menu_movies
        NavItem.SERIES -> R.string.menu_series
        NavItem.RADIOS -> R.string.menu_radios
        NavItem.DOWNLOADS -> R.string.menu_downloads
        NavItem.RECORDINGS -> R.string.menu_recordings
        NavItem.REFRESH -> R.string.menu_refresh
        NavItem.CHANGE_PLAYLIST -> R.string.menu_change_playlist
        NavItem.LANGUAGE -> R.string.menu_language
        NavItem.SETTINGS -> R.string.menu_settings
        NavItem.ABOUT -> R.string.menu_about
        NavItem.POWER -> R.string.menu_power
    }
)
