package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The pieces that JsonListLoader's lists call (dispatch 0 to 2), written from its calls.

/** Dispatch 2's row action: the item clicked. */
typealias ItemAction = (Any?) -> Unit

/** Dispatch 2's keys (kind 10, a row's position) and content types (kind 11), as ListItemAccessor gives them. */
typealias IndexedListAccessor = ListItemAccessor

/** Rows whose content is a composable lambda that composableLambdaInstance made, handed on to the list as it is. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent = listContent(itemContent))

@Suppress("UNCHECKED_CAST")
private fun <T> listContent(content: Any): T = content as T

/** A row of [items] under [label] (kinds 0 to 2): the item as text; a click hands it to [onClick]. */
class LabeledItemContent(val items: List<*>, val label: String, val onClick: Function1<*, *>, val kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeWith(composer) {
        val item = items[index]
        Text(
            item.toString(),
            Modifier.fillMaxWidth().clickable { (onClick as (Any?) -> Any?)(item) }.padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}

/** The header row above dispatch 1's rows: [label]. */
class HeaderContent(val label: String, val kind: Int, val onClick: Function1<*, *>) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) {
        Text(label, Modifier.padding(horizontal = 12.dp, vertical = 8.dp), fontWeight = FontWeight.Bold)
    }
}
