// Stands in for navigation's private start-destination step of NavGraph.findStartDestination (R8 merged lambda), and
// `z` the parent step of NavDestination.hierarchy.
package P2

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

object b_2 {
    @JvmField
    val A: (NavDestination) -> NavDestination? = { if (it is NavGraph) it.findNode(it.startDestinationId) else null }

    @JvmField
    val z: (NavDestination) -> NavDestination? = { it.parent }
}
