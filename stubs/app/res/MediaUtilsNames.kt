// Lost member names of the navigation classes that MediaUtils' copies call: NavController's navigatorProvider (`v`),
// NavigatorProvider.addNavigator (`a`), NavGraph's findNode (`o`) and startDestinationId (`D`).
package app.res

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

val NavController.v: NavigatorProvider get() = navigatorProvider

fun NavigatorProvider.a(navigator: Navigator<out NavDestination>) = addNavigator(navigator)

fun NavGraph.o(id: Int, searchParents: Boolean): NavDestination? = findNode(id, searchParents)

val NavGraph.D: Int get() = startDestinationId
