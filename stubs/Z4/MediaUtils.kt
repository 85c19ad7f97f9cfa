// The lost name under which ActionDispatcher's kind 26 (navigation-compose's rememberNavController, its saveable's
// initial value) calls the tree's createNavController (app.res.MediaUtils): a nav controller with the Compose and
// dialog navigators.
package Z4

import android.content.Context

object MediaUtils {
    fun createPlayer(context: Context) = app.res.MediaUtils.createNavController(context)
}
