/*
 * Composable lambda that re-runs one of seven button composables for the captured content. Ids 0
 * to 5 name a specific one, and any other id falls back to SecondaryActionButton. Each receives
 * changedFlags with its lowest bit set, passed through L.r_2.Z.
 */
package app.ui

import androidx.compose.runtime.Composer
import controls.SecondaryActionButton
import kotlin.jvm.internal.Lambda
import app.actions.StateSetterLambda
import lists.ListUtil
import options.showButtonRow
import options.showCloseButton
import widgets.ItemActionButton
import widgets.LanguageSelectButton

@Suppress("FunctionName")
internal class DelegatingComposableLambda(
    val content: () -> Unit,
    val changedFlags: Int,
    val switchId: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {
        val i = L.r_2.Z(changedFlags or 1)
        when (switchId) {
            0 -> ItemActionButton(content, composer, i)
            1 -> LanguageSelectButton(content, composer, i)
            2 -> ListUtil.ActionButton(content, composer, i)
            3 -> android.support.v4.media.session.b_2.g(content, composer, i)
            // For id 4 the content must be a StateSetterLambda, or this cast throws
            // ClassCastException.
            4 -> showButtonRow(content as StateSetterLambda, composer, i)
            5 -> showCloseButton(content, composer, i)
            else -> SecondaryActionButton(content, composer, i)
        }
    }
}
