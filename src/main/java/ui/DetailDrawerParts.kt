package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import actions.ActionState
import api.CatalogItem
import app.auth2.WidMovieDetail
import app.closer.DrawerMenuItem
import app.closer.IconArrowBack
import app.closer.IconOnDemand
import app.closer.formatDuration
import app.ui.CategoryAction
import app.ui.HomeSection
import app.ui.composeWith
import components.FocusButton
import design.AppTheme
import eu.talmevio.iptv.R
import topbar.CompactTopBar

// The detail panel's and the drawer's parts that app/closer/ComposeUiHelpers.kt calls.

/** The drawer's sections: the home screen's. */
typealias MenuSection = HomeSection

/** What the detail panel reads of the player: the playback's progress, null when nothing plays. */
data class PlayerUiState(val progress: PlaybackProgress?)

/** Where the playback stands; [isLive] for a channel rather than a title. */
data class PlaybackProgress(val positionMs: Long, val durationMs: Long, val isLive: Boolean)

/** The detail panel's buttons: play (focused first), resume at [resumePositionMs] when given, and the panel's action. */
@Composable
fun DetailActions(
    onAction: () -> Unit,
    item: CatalogItem,
    metadata: WidMovieDetail?,
    focusRequester: FocusRequester,
    resumePositionMs: Long?,
    onPlay: (CatalogItem, Long?) -> Unit,
    playerState: PlayerUiState,
    actionState: ActionState,
) {
    FocusButton(false, { onPlay(item, null) }, Modifier.focusRequester(focusRequester)) { Text(stringResource(R.string.action_play)) }
    if (resumePositionMs != null) {
        FocusButton(false, { onPlay(item, resumePositionMs) }) {
            Text(stringResource(R.string.downloads_resume) + " " + formatDuration(resumePositionMs))
        }
    }
    FocusButton(false, onAction) { Text(stringResource(R.string.action_add_favorite)) }
}

/**
 * The drawer's items as the home screen hands them (DrawerOverlay passes them on in this order): the main menu, the
 * sections while [showPlans] (not for the app's own account), the favourites, downloads, the PIN lock, settings and exit.
 */
@Composable
fun DrawerMenuContent(
    onHome: () -> Unit,
    section: MenuSection,
    favoritesActive: Boolean,
    onSelectSection: (MenuSection) -> Unit,
    showPlans: Boolean,
    onSelectFavorites: () -> Unit,
    onOpenDownloads: () -> Unit,
    onLock: () -> Unit,
    onSettings: () -> Unit,
    onExit: () -> Unit,
) {
    Column(Modifier.width(280.dp).fillMaxHeight().background(AppTheme.Background)) {
        DrawerMenuItem(IconArrowBack, stringResource(R.string.home_main_menu), false, onHome)
        if (showPlans) {
            for (each in MenuSection.entries) {
                // A section's pick is the tree's CategoryAction (its kinds 6 to 9, the drawer's).
                @Suppress("UNCHECKED_CAST")
                DrawerMenuItem(IconOnDemand, stringResource(CompactTopBar.planLabel(each)), each == section && !favoritesActive,
                    CategoryAction(6 + each.ordinal, onSelectSection as (Any?) -> Unit))
            }
        }
        DrawerMenuItem(IconOnDemand, stringResource(R.string.live_favorite), favoritesActive, onSelectFavorites, highlighted = true)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_downloads), false, onOpenDownloads)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.home_parental_lock), false, onLock)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_settings), false, onSettings)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_power), false, onExit)
    }
}

/** The tree's drawer (app.closer.DrawerOverlay) in the compiled form that the home screen calls (h3.t_2.f), its arguments in order. */
fun DrawerOverlay(
    section: MenuSection,
    favoritesActive: Boolean,
    showPlans: Boolean,
    onSelectSection: (Any?) -> Unit,
    onSelectFavorites: () -> Unit,
    onHome: () -> Unit,
    onOpenDownloads: () -> Unit,
    onLock: () -> Unit,
    onSettings: () -> Unit,
    onExit: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeWith(composer) {
    app.closer.DrawerOverlay(section, favoritesActive, showPlans, onSelectSection, onSelectFavorites, onHome, onOpenDownloads, onLock,
        onSettings, onExit, onDismiss)
}
