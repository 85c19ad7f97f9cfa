package app.ui

import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.actions2.PlaylistViewModel
import app.auth.GuideViewModel
import app.guide.GuideScreen
import app.lifecycle.NavRouteConfigurator
import app.lifecycle.NavigateAction
import app.playlist2.PlaylistRepository
import app.ui.util.PlaylistScreens
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import routes.GuideHostRoute

/**
 * The root content's nav graph: variant 2 of ScreenContentLambda, built here with the routes whose
 * screens are in the build so far (`setup`, `main_menu`); the others (`browse?section=`,
 * `epg_grid?channelUrl=`, `downloads`, `recordings`, `playlists`, `settings?section=`) join as
 * their screens do.
 */
class NavGraphLambda(
    private val repository: PlaylistRepository,
    private val navController: NavHostController,
    private val activity: MainActivity,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("setup") {
            val viewModel = viewModel { GuideViewModel(repository) }
            // A finished setup opens the main menu and drops setup from the back stack.
            GuideHostRoute(viewModel) { navController.navigate("main_menu", NavRouteConfigurator.setupPopOptions) }
        }
        builder.composable("main_menu") {
            MainMenuScreen(navController, activity, repository)
        }
        builder.composable("playlists") {
            val viewModel = viewModel { PlaylistViewModel(repository) }
            PlaylistScreens.showContentScreen(viewModel, NavigateAction(navController, 6), Modifier)
        }
        builder.composable("epg_grid?channelUrl={channelUrl}", listOf(navArgument("channelUrl", NavRouteConfigurator.nullableStringArgument))) {
            GuideScreen(repository, it.arguments?.getString("channelUrl"), NavigateAction(navController, 1), (activity.application as TalmevioApplication).pinGuard())
        }
    }
}
