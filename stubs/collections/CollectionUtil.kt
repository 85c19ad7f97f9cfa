// The lost names of Guava's Iterables.getLast and getFirst(iterable, default).
package collections

object CollectionUtil {
    fun last(list: List<*>): Any? = com.google.common.collect.Iterables.getLast(list)

    fun firstOrDefault(list: List<*>, default: Any?): Any? = com.google.common.collect.Iterables.getFirst(list, default)
}

/** The lost name of the runtime's MutableVector, as the lazy layouts' interval list holds it. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
typealias ItemVector = androidx.compose.runtime.collection.MutableVector<lazylayout.Interval>

/** The lost names of Kotlin's Iterable.toSet, List.getOrNull and its empty set. */
object CollectionUtils {
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    /** Kotlin's getOrNull, as RefreshLoop calls it (index first). */
    fun elementAtOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}

object NoElements {
    val INSTANCE: Set<Nothing> = emptySet()
}
