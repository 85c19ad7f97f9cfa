// The app's navigator as NavRouteAction and NavDestinationLambda name it: Navigation's NavHostController, with
// the members they call under their names.
package app.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

typealias AppNavigator = NavHostController

fun NavHostController.navigateHome(): Boolean = popBackStack()

fun NavHostController.navigateWithOptions(route: String, options: NavOptionsBuilder.() -> Unit) = navigate(route, options)

fun NavHostController.hasBackStackEntry(route: String, inclusive: Boolean, saveState: Boolean): Boolean =
    popBackStack(route, inclusive, saveState)

fun NavHostController.isReady(): Boolean = currentBackStackEntry != null
