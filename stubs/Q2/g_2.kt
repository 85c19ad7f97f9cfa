// Stands in for navigation-compose's internal ComposeNavGraphNavigator, which MediaUtils' copy of
// createNavController adds: the graph navigator under the name "navigation".
package Q2

import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

@Navigator.Name("navigation")
class g_2(provider: NavigatorProvider) : NavGraphNavigator(provider)

/** navigation-compose's ComposeNavigator and DialogNavigator under their lost names. */
typealias i_2 = androidx.navigation.compose.ComposeNavigator
typealias o_2 = androidx.navigation.compose.DialogNavigator
typealias n_2 = androidx.navigation.compose.DialogNavigator.Destination

/** navigation-compose's ComposeNavigator.Destination made of a compiled composable lambda (scope, entry). */
fun h_2(navigator: androidx.navigation.compose.ComposeNavigator, content: androidx.compose.runtime.internal.ComposableLambda) =
    androidx.navigation.compose.ComposeNavigator.Destination(navigator) { entry -> content(this, entry, androidx.compose.runtime.currentComposer, 0) }
