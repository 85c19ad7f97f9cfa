// Stands in for navigation's NavBackStackEntry (P2.k_2, `f()` its arguments) and NavHostController
// (P2.D_2), NavDestination (P2.y_2) and NavGraphBuilder (P2.B_2) under their lost names.
package P2

typealias k_2 = androidx.navigation.NavBackStackEntry
typealias D_2 = androidx.navigation.NavHostController
typealias y_2 = androidx.navigation.NavDestination
typealias B_2 = androidx.navigation.NavGraphBuilder

fun k_2.f(): android.os.Bundle? = arguments

/** The route actions on the nav controller (R8's lambda group), the tree's app.nav.NavRouteAction. */
typealias p_2 = app.nav.NavRouteAction

/** navigation's NavGraph under its lost name. */
typealias A_2 = androidx.navigation.NavGraph

/** navigation's NamedNavArgument under its lost name. */
typealias e_2 = androidx.navigation.NamedNavArgument
