package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.components.AppIconButton
import app.compose.composed
import app.lifecycle.LoadingPlaceholder
import eu.talmevio.iptv.MainActivity
import eu.talmevio.iptv.TalmevioApplication

/*
 * The previews that PreviewDispatchLambda restarts, in the compiled form it calls them (the modifier, the composer,
 * the change bits): each shows the tree's composable of its name with no action behind it, in [modifier].
 */

fun ReactivateBarPreview(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { ReactivateBar({}, modifier) }

/** The root content's placeholder while the start route is not known yet. */
fun PreviewPlaceholder(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { Box(modifier) { LoadingPlaceholder() } }

/** The app's icon button, with a word for the icon that it has none of. */
fun PreviewIconButton(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { AppIconButton({}, modifier) { Text("Icon") } }

/** The main menu of the running activity, over a navigation controller of its own. */
fun PreviewMainMenu(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) {
    val activity = LocalContext.current as MainActivity
    Box(modifier) { MainMenuScreen(rememberNavController(), activity, (activity.application as TalmevioApplication).repository()) }
}
