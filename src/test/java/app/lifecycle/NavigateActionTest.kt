/*
 * Builds a nav controller with a Compose navigator and three routes (setup, main_menu, and browse
 * with its section argument), then runs NavigateAction with codes and checks where each one lands.
 */
package app.lifecycle

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route actions on a nav controller with the app's routes. */
@RunWith(RobolectricTestRunner::class)
class NavigateActionTest {
    @Test
    fun opensMoviesAndResetsToSetupWithAnEmptyBackStack() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "main_menu") {
            composable("setup") {}
            composable("main_menu") {}
            composable("browse?section={section}", listOf(navArgument("section", NavRouteConfigurator.sectionArgument))) {}
        }
        // Code 3 opens browse with the section MOVIES; code 2 goes back to the main menu.
        NavigateAction(nav, 3)()
        assertEquals("MOVIES", nav.currentBackStackEntry!!.arguments!!.getString("section"))
        NavigateAction(nav, 2)()
        assertEquals("main_menu", nav.currentDestination!!.route)
        // Code 9 goes to setup and clears the back stack below it.
        NavigateAction(nav, 9)()
        assertEquals("setup", nav.currentDestination!!.route)
        // Back from setup leaves the app: nothing is below it.
        assertEquals(false, nav.popBackStack())
    }
}
