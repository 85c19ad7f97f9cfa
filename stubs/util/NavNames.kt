@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the destination's transitions are internal to navigation-compose

// Navigation's members under the lost names that ListUtil's copy of NavGraphBuilder.composable calls unimported:
// the builder's navigator provider (`g`) and its navigator lookup (`b`), a destination's route setter (`n`), and the
// compose destination's enter, exit, pop enter and pop exit transitions (`D`, `E`, `F`, `G`); a named argument's name and
// argument (`a`, `b`), and the private argument map of a destination (`y`) and destination list of a builder (`i`),
// which the copy fills as the library's own code does.
package util

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import kotlin.reflect.KClass

internal val NavGraphBuilder.g: NavigatorProvider get() = provider

internal fun <T : Navigator<*>> NavigatorProvider.b(navigatorClass: KClass<T>): T = getNavigator(navigatorClass.java)

internal fun NavDestination.n(route: String?) {
    this.route = route
}

internal var ComposeNavigator.Destination.D
    get() = enterTransition
    set(value) { enterTransition = value }

internal var ComposeNavigator.Destination.E
    get() = exitTransition
    set(value) { exitTransition = value }

internal var ComposeNavigator.Destination.F
    get() = popEnterTransition
    set(value) { popEnterTransition = value }

internal var ComposeNavigator.Destination.G
    get() = popExitTransition
    set(value) { popExitTransition = value }

internal val NamedNavArgument.a: String get() = name

internal val NamedNavArgument.b: NavArgument get() = argument

@Suppress("UNCHECKED_CAST")
internal val NavDestination.y: MutableMap<String, NavArgument>
    get() = NavDestination::class.java.getDeclaredField("_arguments").also { it.isAccessible = true }.get(this) as MutableMap<String, NavArgument>

@Suppress("UNCHECKED_CAST")
internal val NavGraphBuilder.i: MutableList<NavDestination>
    get() = NavGraphBuilder::class.java.getDeclaredField("destinations").also { it.isAccessible = true }.get(this) as MutableList<NavDestination>
