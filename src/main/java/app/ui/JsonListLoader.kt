/*
 * Fills lazy lists from a shared [items] list and fills that same list from a JSON array. Branches
 * 0–2 show whatever branch 3 has appended by the time they run. Each list branch wraps its row
 * content in a RestartableLambda and passes accessors over [items] for keys and types.
 */
package app.ui

import android.util.JsonReader
import android.util.JsonToken
import app.iptv.InvalidResponseException
import app.list.LazyListBuilder
import app.runtime.RestartableLambda
import java.io.InputStreamReader

// Shared lambda: [dispatchId] 0-2 fill lazy lists from [items], 3 parses a JSON array into [items].
class JsonListLoader(val items: MutableList<Any?>, val label: String, val parser: Function1<Any?, Any?>, val dispatchId: Int) : Function1<Any?, Any?> {

    /**
     * Fixes dispatchId to 3, so instances built this way only parse.
     */
    constructor(label: String, parser: Function1<Any?, Any?>, items: ArrayList<Any?>) : this(items, label, parser, 3)

    override fun invoke(p1: Any?): Any? {
        return when (dispatchId) {
            0 -> {
                val scope = p1 as LazyListBuilder
                val size = items.size
                val keys = ListItemAccessor(5, items)
                val types = ListItemAccessor(6, items)
                val content = LabeledItemContent(items, label, parser, 0)
                // The row count, key accessor and type accessor all read [items], so they describe
                // the same rows.
                scope.items(size, keys, types, RestartableLambda(-632812321, content, true))
                Unit
            }
            1 -> {
                val scope = p1 as LazyListBuilder
                val header = HeaderContent(label, 0, parser)
                // A header built from [label] and [parser] is emitted before the rows, and the
                // rows get no key accessor.
                kotlin.jvm.internal.k_2.o(scope, null, RestartableLambda(1674508566, header, true), 3)
                val size = items.size
                val types = ListItemAccessor(22, items)
                val content = LabeledItemContent(items, label, parser, 1)
                scope.items(size, null, types, RestartableLambda(-632812321, content, true))
                Unit
            }
            2 -> {
                val scope = p1 as LazyListBuilder
                val size = items.size
                val keys = IndexedListAccessor(10, items)
                val types = IndexedListAccessor(11, items)
                // In this branch [parser] must be an ItemAction, or the cast fails.
                val action = parser as ItemAction
                val content = LabeledItemContent(items, label, action, 2)
                scope.items(size, keys, types, RestartableLambda(-632812321, content, true))
                Unit
            }
            else -> {
                val streamReader = p1 as InputStreamReader
                val reader = JsonReader(streamReader)
                // Lenient mode accepts JSON that strict parsing would reject.
                reader.isLenient = true
                // The token is checked before beginArray, so any other top-level value throws
                // InvalidResponseException and leaves [items] untouched.
                if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                    throw InvalidResponseException("expected a JSON array for $label")
                }
                reader.beginArray()
                while (reader.hasNext()) {
                    // The parser returns null for elements it skips.
                    val item = parser.invoke(reader)
                    if (item != null) {
                        // Items are appended, not replaced, so parsing twice into one list keeps
                        // the earlier entries.
                        items.add(item)
                    }
                }
                reader.endArray()
                Unit
            }
        }
    }
}
