/*
 * Builds the content for two nav routes. Kind 0 shows the guide screen, and any other kind shows
 * the playlist screen backed by a PlaylistViewModel. Both screens get a NavigateAction whose kind
 * (1 or 6) pops the back stack. The top-level function below casts untyped slots to the builder's
 * types. It returns a four-argument lambda that runs build inside composeWith.
 */
package app.lifecycle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.guide.GuideScreen
import app.actions2.PlaylistViewModel
import app.playlist2.PlaylistRepository
import app.screens.PlaylistScreen
import app.viewmodel.ViewModelFactory
import eu.talmevio.iptv.TalmevioApplication

class NavGraphRouteBuilder(
    private val repository: PlaylistRepository,
    private val application: TalmevioApplication,
    private val navController: NavHostController,
    private val kind: Int,
) {
    @Composable
    fun build(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (kind) {
            0 -> GuideScreen(
                repository,
                backStackEntry.arguments?.getString("channelUrl"),
                NavigateAction(navController, 1),
                application.tvSettings(),
            )
            else -> {
                val viewModel =
                    viewModel<PlaylistViewModel>(
                        factory = ViewModelFactory { PlaylistViewModel(repository, application) },
                    )
                PlaylistScreen(
                    viewModel,
                    NavigateAction(navController, 6),
                    null,
                )
            }
        }
    }
}

/**
 * The route as the nav graph builds it, with its untyped slots (ScreenContentLambda variant 2): its content in
 * the compiled form that the composable lambda wrapping it calls.
 */
fun NavGraphRouteBuilder(repository: Any?, application: Any?, navController: Any?, kind: Int):
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    // The unchecked casts throw ClassCastException if a slot holds another type.
    val route = NavGraphRouteBuilder(repository as PlaylistRepository, application as TalmevioApplication, navController as NavHostController, kind)
    // The scope, entry and composer are used, and the trailing Int is ignored.
    return { scope, entry, composer, _ -> app.ui.composeWith(composer) { route.build(scope, entry) } }
}
