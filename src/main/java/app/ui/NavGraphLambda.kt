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
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.radio.RadioViewModel
import app.ui.util.PlaylistScreens
import app.watch2.WatchViewModel
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import routes.GuideHostRoute

/**
 * The root content's nav graph: variant 2 of ScreenContentLambda, built here with the routes whose
 * screens are in the build: `setup`, `main_menu`, `browse?section=` (live TV, movies, series,
 * radios), `playlists`, `downloads`, `recordings`, `settings?section=` (a plain settings screen)
 * and `epg_grid?channelUrl=`.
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
                HomeSection.RADIOS -> RadioScreen((activity.application as TalmevioApplication).radioCatalogRepository, viewModel<PlayerViewModel>())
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
            RecordingsScreen(viewModel { app.recording.ui.RecordingsViewModel(activity.application) })
        }
        builder.composable("settings?section={section}", listOf(navArgument("section", NavRouteConfigurator.nullableStringArgument))) {
            // One plain screen for now: the section argument picks nothing yet.
            SettingsRouteScreen(repository, (activity.application as TalmevioApplication).pinGuard(), NavigateAction(navController, 1))
        }
        builder.composable("epg_grid?channelUrl={channelUrl}", listOf(navArgument("channelUrl", NavRouteConfigurator.nullableStringArgument))) {
            GuideScreen(repository, it.arguments?.getString("channelUrl"), NavigateAction(navController, 1), (activity.application as TalmevioApplication).pinGuard())
        }
    }
}
