@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the destination's transitions are internal to navigation-compose

// Navigation's members under the lost names that ListUtil's copy of NavGraphBuilder.composable calls unimported:
// the builder's navigator provider (`g`) and its navigator lookup (`b`), a destination's route setter (`n`), and the
// compose destination's enter, exit, pop enter and pop exit transitions (`D`, `E`, `F`, `G`).
package util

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
