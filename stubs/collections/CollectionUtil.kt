// The lost names of Guava's Iterables.getLast and getFirst(iterable, default).
package collections

object CollectionUtil {
    fun last(list: List<*>): Any? = com.google.common.collect.Iterables.getLast(list)

    fun firstOrDefault(list: List<*>, default: Any?): Any? = com.google.common.collect.Iterables.getFirst(list, default)
}
