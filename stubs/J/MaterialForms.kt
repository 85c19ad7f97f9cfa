// Draws material3's Button and DropdownMenuItem for the compiled calls of J.L_2.a and J.L_2.d (a null argument takes
// its default).
package J

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.composed

/**
 * Only the click handler, modifier, content, text and leading icon reach material3 here; enabled,
 * colours and the rest keep its defaults.
 */
object MaterialForms {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun button(onClick: () -> Unit, modifier: Modifier?, content: Any, composer: Composer) =
        composed(composer) {
            Button(onClick, modifier ?: Modifier) { outline.NodeOutlines.invokeContent(content, this, currentComposer) }
        }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dropdownItem(text: Any, onClick: () -> Unit, modifier: Modifier?, leadingIcon: Any?, composer: Composer) =
        composed(composer) {
            DropdownMenuItem(
                text as @Composable () -> Unit, onClick, modifier ?: Modifier,
                leadingIcon = leadingIcon as (@Composable () -> Unit)?,
            )
        }
}
