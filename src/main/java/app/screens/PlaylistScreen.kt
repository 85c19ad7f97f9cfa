package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.actions2.LocalPlaylistViewModel
import app.actions2.PlaylistViewModel
import app.ui.util.UiHelpers

/**
 * The playlists route's screen as NavGraphRouteBuilder calls it: the playlist manager
 * (`UiHelpers.showContentScreen`), with its view model at hand for the actions card's clear and
 * export; a null modifier is the plain one.
 */
@Composable
fun PlaylistScreen(viewModel: PlaylistViewModel, onBack: () -> Unit, modifier: Modifier?) {
    CompositionLocalProvider(LocalPlaylistViewModel provides viewModel) {
        UiHelpers.showContentScreen(viewModel, onBack, modifier ?: Modifier)
    }
}
