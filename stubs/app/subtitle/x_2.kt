// Stands in for an R8-merged class under a lost name: `N`, Compose's stringResource(id) in its compiled form, as the
// hand-compiled screens call it; the station screens' compiled calls of the app's option button `i` (selected, onClick,
// modifier, minimum height, padding, content), title `e` and search field `h` (StringResources draws them, the first
// and last in app.subtitle's StringResourcesComposables.kt; a null argument takes its default).
package app.subtitle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.compose.composed

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object x_2 {
    @JvmStatic
    fun N(composer: Composer, id: Int): String = composed(composer) { stringResource(id) }

    @JvmStatic
    fun i(selected: Boolean, onClick: () -> Unit, modifier: Modifier?, a3: Any?, a4: Any?, minHeight: Float,
          padding: PaddingValues?, a7: Any?, a8: Any?, flag: Boolean, content: Any, composer: Composer,
          changed: Int, changed1: Int, defaults: Int) =
        StringResources.SelectableCard(
            selected, onClick, modifier, a3 as FocusRequester?, a4 as RoundedCornerShape?, minHeight, padding, a7 as Alignment.Vertical?,
            a8 as Arrangement.Horizontal?, flag, content as? X4.i_2 ?: RowContent(content), composer, changed, changed1, defaults,
        )

    /** ComposableLambdaImpl's block (private), whose arity tells a content of the row alone from one of the row, the colours and the focus. */
    private val block = Class.forName("androidx.compose.runtime.internal.ComposableLambdaImpl").getDeclaredField("_block").apply { isAccessible = true }

    /**
     * A composable lambda as the option button's content (the row, the text colours, the focus): one that takes them all
     * gets them; a content of the row alone is drawn in the text colour.
     */
    private class RowContent(private val content: Any) : X4.i_2 {
        override fun b(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
            val lambda = (content as? T.a_2)?.lambda ?: content
            if (lambda is ComposableLambda && block.get(lambda) is Function6<*, *, *, *, *, *, *>) return lambda.invoke(p1, p2, p3, p4, p5 as Composer, p6 as Int)
            app.ui.composeWith(p5 as Composer) {
                CompositionLocalProvider(LocalContentColor provides (p2 as Color)) { outline.NodeOutlines.invokeContent(content, p1, currentComposer) }
            }
            return Unit
        }
    }

    @JvmStatic
    fun e(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) =
        composed(composer) { StringResources.title(text, modifier ?: Modifier) }

    @JvmStatic
    fun h(value: String, onValueChange: Any, placeholder: String, modifier: Modifier?, focusRequester: FocusRequester?,
          label: String, a6: Any?, a7: Float, a8: Boolean, composer: Composer, changed: Int, defaults: Int) =
        StringResources.TextInputField(
            value, onValueChange as (String) -> Unit, placeholder, modifier, focusRequester, label, a6 as (() -> Unit)?, a7, a8, composer,
            changed, defaults,
        )
}
