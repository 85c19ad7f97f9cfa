package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.HomeViewModel
import app.account.ResponsiveContent
import app.actions.ActionHandler
import app.actions.ActionRunner
import app.auth.SessionViewModel
import app.auth2.AppDataStore
import app.lifecycle.NavigateAction
import app.nav.NavRouteAction
import app.playlist2.PlaylistRepository
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication
import kotlin.jvm.internal.Lambda

/**
 * Two routes' content (the nav graph's `composable` content: scope, back stack entry, composer,
 * changed), picked by [kind]: 4 the main menu (activity, repository, sign-in store, nav controller),
 * 3 the settings (repository, sign-in store, application, nav controller).
 */
class ScreenContentLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, entry: Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            4 -> { { MainMenuScreen(fourth as NavHostController, first as MainActivity, second as PlaylistRepository) } }
            // The tree's settings (ResponsiveContent), opened at the section that the route's argument names; the playlist
            // section's edit opens the playlist manager.
            else -> { {
                val app = third as TalmevioApplication
                val settings = viewModel { ActionRunner(first, second, app, 14).invoke() as HomeViewModel }
                val session = viewModel { SessionViewModel(first as PlaylistRepository, second as AppDataStore) }
                session.navController = fourth as NavHostController
                session.application = app
                ResponsiveContent(
                    settings, ActionHandler(), ActionHandler(NavRouteAction(fourth as NavHostController, 13)), NavigateAction(fourth as NavHostController, 1),
                    settings::refreshGuide,
                    session::signOut, (entry as NavBackStackEntry).arguments?.getString("section").orEmpty(),
                )
            } }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
