/*
 * Navigation callback chosen by kind. 0 opens recordings, and 1, 2, 4 and 6 pop the back stack. 3
 * and 5 open browse on the movies section, and any other kind goes to setup with
 * clearBackStackToSetup options.
 */
package app.lifecycle

import androidx.navigation.NavHostController
import app.ui.HomeSection

class NavigateAction(
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.navigate("recordings")
            1, 2, 4, 6 -> navController.popBackStack()
            // The enum's name yields the route "browse?section=MOVIES".
            3, 5 -> navController.navigate("browse?section=${HomeSection.MOVIES.name}")
            else -> navController.navigate("setup", NavRouteConfigurator.clearBackStackToSetup)
        }
    }

    companion object {
        /** The form that the routes' screens (ComposableRoute) call, by the names they give. */
        operator fun invoke(destination: NavHostController, page: Int) = NavigateAction(destination, page)
    }
}
