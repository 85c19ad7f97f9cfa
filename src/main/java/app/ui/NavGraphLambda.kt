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
import app.lifecycle.ComposableRoute
import app.lifecycle.NavRouteConfigurator
import app.lifecycle.NavigateAction
import app.nav.NavRouteAction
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
            // A missing or unknown section name falls back to LIVE.
            val name = entry.arguments?.getString("section")
            when (HomeSection.entries.firstOrNull { it.name == name } ?: HomeSection.LIVE) {
                HomeSection.LIVE -> {
                    val app = activity.application as TalmevioApplication
                    val radio = viewModel {
                        RadioViewModel(
                            repository, app.authRepository().api, app.deviceAuthStore(), app.radioCatalogRepository, app.pinGuard(),
                            app.widSessionController, app.talmevioGuide,
                        )
                    }
                    LiveTvScreen(radio, viewModel<PlayerViewModel>())
                }
                HomeSection.MOVIES -> MoviesScreen(viewModel { ItemProviderFactory(repository, 1)() as ContentViewModel }, viewModel<WatchViewModel>(), viewModel<PlayerViewModel>())
                HomeSection.SERIES -> SeriesScreen(viewModel { ItemProviderFactory(repository, 1)() as ContentViewModel }, viewModel<WatchViewModel>(), viewModel<PlayerViewModel>())
                HomeSection.RADIOS -> {
                    val app = activity.application as TalmevioApplication
                    val radio = viewModel {
                        RadioViewModel(
                            repository, app.authRepository().api, app.deviceAuthStore(), app.radioCatalogRepository, app.pinGuard(),
                            app.widSessionController, app.talmevioGuide,
                        )
                    }
                    RadioStationsRoute(radio, viewModel<PlayerViewModel>())
                }
            }
        }
        builder.composable("playlists") {
            val viewModel = viewModel { PlaylistViewModel(repository) }
            PlaylistScreens.showContentScreen(viewModel, NavigateAction(navController, 6), Modifier)
        }
        // The tree's route lambda: kind 0 the downloads screen, kind 1 the recordings screen.
        builder.composable("downloads") { entry ->
            ComposableRoute(activity.application as TalmevioApplication, navController, 0)(this, entry, currentComposer, 0)
        }
        builder.composable("recordings") { entry ->
            ComposableRoute(activity.application as TalmevioApplication, navController, 1)(this, entry, currentComposer, 0)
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
