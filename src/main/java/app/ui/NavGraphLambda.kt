package app.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.actions2.PlaylistViewModel
import app.auth.GuideViewModel
import app.auth2.AppDataStore
import app.auth2.StreamApiClient
import app.guide.GuideScreen
import app.lifecycle.NavRouteConfigurator
import app.lifecycle.NavigateAction
import app.nav.NavRouteAction
import app.player.PlayerPanel
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.radio.RadioViewModel
import app.ui.util.PlaylistScreens
import app.watch2.WatchViewModel
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import routes.GuideHostRoute

/**
 * The root content's nav graph, standing for variant 2 of ScreenContentLambda (out: README, Start),
 * with its arguments, until that comes in: the routes `setup`, `main_menu`, `browse?section=` (live
 * TV, movies, series, radios), `playlists`, `downloads`, `recordings`, `settings?section=` and
 * `epg_grid?channelUrl=`, each route's screen in one place.
 */
class NavGraphLambda(
    private val repository: PlaylistRepository,
    private val navigator: AppDataStore,
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val application: TalmevioApplication,
    private val controller: StreamApiClient,
    private val variant: Int,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("setup") {
            val viewModel = viewModel { GuideViewModel(repository) }
            // A finished setup opens the main menu and drops setup from the back stack.
            GuideHostRoute(viewModel, NavRouteAction(navController, 2) as () -> Unit)
        }
        builder.composable("main_menu") { entry ->
            ScreenContentLambda2(activity, repository, navigator, navController, 4)(this, entry, currentComposer, 0)
        }
        builder.composable("browse?section={section}", listOf(navArgument("section", NavRouteConfigurator.sectionArgument))) { entry ->
            if (entry.arguments?.getString("section") == HomeSection.RADIOS.name) {
                // The radio section stays on util/ListUtil's station screen (issue 12) until the home screen's radio panels join it.
                val app = activity.application as TalmevioApplication
                val radio = viewModel {
                    RadioViewModel(
                        repository, app.authRepository().api, app.deviceAuthStore(), app.radioCatalogRepository, app.pinGuard(),
                        app.widSessionController, app.talmevioGuide,
                    )
                }
                RadioStationsRoute(radio, viewModel<PlayerViewModel>())
            } else {
                // The home screen (ScreenContentLambda variant 2's slots): the section argument picks its section, LIVE by default.
                SectionScreenLambda(application, repository, controller, navigator, activity, navController, 1).h(this, entry, currentComposer, 0)
            }
        }
        builder.composable("playlists") {
            val viewModel = viewModel { PlaylistViewModel(repository) }
            PlaylistScreens.showContentScreen(viewModel, NavigateAction(navController, 6), Modifier)
        }
        builder.composable("downloads") {
            DownloadsScreen((activity.application as TalmevioApplication).downloadManager())
        }
        builder.composable("recordings") {
            // As ComposableRoute kind 1 shows it: the tree's recordings screen, back and play through NavigateAction 4 and 5.
            PlayerPanel((activity.application as TalmevioApplication).pinGuard(), NavigateAction(navController, 4), NavigateAction(navController, 5), null, null, currentComposer, 8)
        }
        // One plain screen for now: the section argument picks nothing yet.
        builder.composable("settings?section={section}", listOf(navArgument("section", NavRouteConfigurator.nullableStringArgument))) { entry ->
            ScreenContentLambda2(repository, navigator, application, navController, 3)(this, entry, currentComposer, 0)
        }
        builder.composable("epg_grid?channelUrl={channelUrl}", listOf(navArgument("channelUrl", NavRouteConfigurator.nullableStringArgument))) {
            GuideScreen(repository, it.arguments?.getString("channelUrl"), NavigateAction(navController, 1), (activity.application as TalmevioApplication).pinGuard())
        }
    }
}
