// Stands in for material3's NavigationBarKt under a lost name: `a` NavigationBar(modifier, containerColor, contentColor,
// tonalElevation, windowInsets, content) and `b` RowScope.NavigationBarItem(selected, onClick, icon, modifier, enabled,
// label, alwaysShowLabel, colors, interactionSource) in their compiled forms; a null argument takes its default, and the
// item's two flags keep theirs.
package J

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.composed

object v0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(modifier: Modifier?, containerColor: Color, contentColor: Color, tonalElevation: Float, windowInsets: Any?,
          content: Any, composer: Composer, changed: Int) =
        composed(composer) {
            NavigationBar(modifier ?: Modifier, containerColor, contentColor, tonalElevation.dp) {
                outline.NodeOutlines.invokeContent(content, this, currentComposer)
            }
        }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(scope: RowScope, selected: Boolean, onClick: () -> Unit, icon: Any, modifier: Modifier?, enabled: Boolean,
          label: Any?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors, interactionSource: Any?,
          composer: Composer, changed: Int) =
        composed(composer) {
            with(scope) {
                NavigationBarItem(
                    selected, onClick, icon as @Composable () -> Unit, modifier ?: Modifier,
                    label = label as (@Composable () -> Unit)?, colors = colors,
                )
            }
        }
}
