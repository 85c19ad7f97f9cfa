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
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /** As the nav graph builds it, with its untyped slots (ScreenContentLambda variant 2). */
    constructor(repository: Any?, application: Any?, navController: Any?, kind: Int) :
        this(repository as PlaylistRepository, application as TalmevioApplication, navController as NavHostController, kind)

    /** The route's content in its compiled form (the composable lambda that the nav graph wraps it in calls it so). */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        app.ui.composeWith(composer) { build(scope, entry) }

    @Composable
    fun build(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Kind 0 shows the guide; every other kind shows the playlist screen.
        when (kind) {
            // channelUrl is null when the route omits it; Back pops through kind 1.
            0 -> GuideScreen(
                repository,
                backStackEntry.arguments?.getString("channelUrl"),
                NavigateAction(navController, 1),
                application.tvSettings(),
            )
            else -> {
                // The view model is scoped to the current store owner, so the factory runs only on
                // first creation.
                val viewModel =
                    viewModel<PlaylistViewModel>(
                        factory = ViewModelFactory { PlaylistViewModel(repository, application) },
                    )
                // Back pops through kind 6; the third argument is always null here.
                PlaylistScreen(
                    viewModel,
                    NavigateAction(navController, 6),
                    null,
                )
            }
        }
    }
}
