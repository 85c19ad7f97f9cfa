package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions2.PlaylistViewModel
import app.ui.util.PlaylistScreens

/**
 * The playlists route's screen as NavGraphRouteBuilder calls it: the playlist manager
 * (`PlaylistScreens.showContentScreen`); a null modifier is the plain one.
 */
@Composable
fun PlaylistScreen(viewModel: PlaylistViewModel, onBack: () -> Unit, modifier: Modifier?) {
    PlaylistScreens.showContentScreen(viewModel, onBack, modifier ?: Modifier)
}
