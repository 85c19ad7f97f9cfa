// Stands in for NavController's private backStackMap, which NavDestinationLambda's kinds 0 and 1
// (copies of NavController's own back stack lambdas; the library runs its own) read.
package app.nav

import androidx.navigation.NavController

val NavController.destinationsByRoute: Map<String?, String> get() = emptyMap()
