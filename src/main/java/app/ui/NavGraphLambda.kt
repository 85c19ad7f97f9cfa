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
import app.guide.GuideScreen
import app.lifecycle.NavRouteConfigurator
import app.lifecycle.NavigateAction
import app.player.PlayerPanel
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.radio.MainViewModel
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
                    val pinGuard = (activity.application as TalmevioApplication).pinGuard()
                    LiveTvScreen(viewModel { MainViewModel(repository, pinGuard) }, viewModel<PlayerViewModel>())
                }
                HomeSection.MOVIES -> MoviesScreen(viewModel { ContentViewModel(repository) }, viewModel<WatchViewModel>(), viewModel<PlayerViewModel>())
                HomeSection.SERIES -> SeriesScreen(viewModel { ContentViewModel(repository) }, viewModel<WatchViewModel>(), viewModel<PlayerViewModel>())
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
            // As ComposableRoute kind 1 shows it: the tree's recordings screen, back and play through NavigateAction 4 and 5.
            PlayerPanel((activity.application as TalmevioApplication).pinGuard(), NavigateAction(navController, 4), NavigateAction(navController, 5), null, null, currentComposer, 8)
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
