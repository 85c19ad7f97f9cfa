package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import app.ui.HomeSection
import components.FocusButton
import design.AppTheme
import eu.talmevio.iptv.R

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

/** The drawer's items: home, the sections, favourites, downloads, recordings when there are any, settings and exit. */
@Composable
fun DrawerMenuContent(
    onHome: () -> Unit,
    section: MenuSection,
    favoritesActive: Boolean,
    onSelectSection: (MenuSection) -> Unit,
    recordingsAvailable: Boolean,
    onSelectFavorites: () -> Unit,
    onOpenDownloads: () -> Unit,
    onOpenRecordings: () -> Unit,
    onSettings: () -> Unit,
    onExit: () -> Unit,
) {
    Column(Modifier.width(280.dp).fillMaxHeight().background(AppTheme.Background)) {
        DrawerMenuItem(IconArrowBack, stringResource(R.string.home_main_menu), false, onHome)
        for (each in MenuSection.entries) {
            val label = when (each) {
                HomeSection.LIVE -> R.string.menu_live_tv
                HomeSection.MOVIES -> R.string.menu_movies
                HomeSection.SERIES -> R.string.menu_series
                HomeSection.RADIOS -> R.string.menu_radios
            }
            DrawerMenuItem(IconOnDemand, stringResource(label), each == section && !favoritesActive, { onSelectSection(each) })
        }
        DrawerMenuItem(IconOnDemand, stringResource(R.string.live_favorite), favoritesActive, onSelectFavorites, highlighted = true)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_downloads), false, onOpenDownloads)
        if (recordingsAvailable) DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_recordings), false, onOpenRecordings)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_settings), false, onSettings)
        DrawerMenuItem(IconOnDemand, stringResource(R.string.menu_power), false, onExit)
    }
}
