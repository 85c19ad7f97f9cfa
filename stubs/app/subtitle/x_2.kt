// Stands in for an R8-merged class under a lost name: `N`, Compose's stringResource(id) in its compiled form, as the
// hand-compiled screens call it; the station screens' compiled calls of the app's option button `i` (selected, onClick,
// modifier, minimum height, padding, content), title `e` and search field `h` (StringResources draws them; a null
// argument takes its default).
package app.subtitle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.composed

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object x_2 {
    @JvmStatic
    fun N(composer: Composer, id: Int): String = composed(composer) { stringResource(id) }

    @JvmStatic
    fun i(selected: Boolean, onClick: () -> Unit, modifier: Modifier?, a3: Any?, a4: Any?, minHeight: Float,
          padding: PaddingValues?, a7: Any?, a8: Any?, flag: Boolean, content: Any, composer: Composer,
          changed: Int, changed1: Int, defaults: Int) =
        composed(composer) {
            StringResources.sourceOption(
                selected, onClick, modifier ?: Modifier, minHeight.dp, padding ?: PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            ) { outline.NodeOutlines.invokeContent(content, this, currentComposer) }
        }

    @JvmStatic
    fun e(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) =
        composed(composer) { StringResources.title(text, modifier ?: Modifier) }

    @JvmStatic
    fun h(value: String, onValueChange: Any, placeholder: String, modifier: Modifier?, focusRequester: FocusRequester?,
          label: String, a6: Any?, a7: Float, a8: Boolean, composer: Composer, changed: Int, defaults: Int) =
        composed(composer) {
            StringResources.searchField(
                value, onValueChange as (String) -> Unit, placeholder, modifier ?: Modifier, focusRequester, label,
            )
        }
}
