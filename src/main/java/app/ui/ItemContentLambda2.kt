package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * The lazy rows' content of DispatchLambda2 (written from its calls; what the tree's rows showed besides can't be
 * told): each row shows its item as text, and a click hands it on.
 */

/** Kinds 0 and 3: a row of [items]; a click hands the item to [onClick]. The tree's ItemContentLambda is the series grid's footer. */
@Suppress("UNCHECKED_CAST")
fun ItemContentLambda(items: List<*>, style: Any?, onClick: Function1<*, *>, kind: Int): (LazyItemScope, Int, Composer, Int) -> Unit =
    { _, index, composer, _ ->
        composeWith(composer) {
            val item = items[index]
            Text(item.toString(), Modifier.clickable { (onClick as (Any?) -> Any?)(item) })
        }
    }

/** Kind 6: a row of a track list; a click hands its index and item to [onClick]. */
class ItemContentLambda2(
    private val items: List<*>,
    private val style: Any?,
    private val onClick: Function2<*, *, *>,
    private val state: Any?,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val item = items[index]
        Text(item.toString(), Modifier.clickable { (onClick as (Any?, Any?) -> Any?)(index, item) })
    }
}
