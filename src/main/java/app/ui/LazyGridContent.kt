/*
 * Fills a LazyGridScope with one grid item per list element. Both kinds build per-index key and
 * content-type lambdas over the list with ListItemFactory and wrap the cast handler in a
 * TaggedLambda. They differ only in the factory codes, the handler type and the TaggedLambda tag.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.common.AudioSourceFactory16
import app.keypad.DataSource
import kotlin.jvm.internal.Lambda

class LazyGridContent(
    val items: List<*>,
    val itemKey: DataSource,
    content: Lambda<*>,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The constructor takes an untyped Lambda; this cast assumes it also implements Function1, and
     * invoke narrows it further to a handler type per kind.
     */
    @Suppress("UNCHECKED_CAST")
    val content: Function1<Any?, Any?> = content as Function1<Any?, Any?>

    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = arg as LazyGridScope
                val items = items
                val count = items.size
                val key = ListItemFactory(25, items)
                val contentType = ListItemFactory(26, items)
                val handler = content as AudioSourceFactory16
                val itemContent = TaggedLambda(items, itemKey, handler, 0)
                // Null span leaves each item at the scope's default span; the item content is
                // wrapped by T.a_2 with the same fixed key in both branches, so the grid sees one
                // stable content lambda per item.
                scope.items(count, key, null, contentType, T.a_2(699646206, itemContent, true))
                Unit
            }
            else -> {
                val scope = arg as LazyGridScope
                val items = items
                val count = items.size
                val key = ListItemFactory(27, items)
                val contentType = ListItemFactory(28, items)
                val handler = content as GestureInputScope8
                val itemContent = TaggedLambda(items, itemKey, handler, 1)
                scope.items(count, key, null, contentType, T.a_2(699646206, itemContent, true))
                Unit
            }
        }
}
