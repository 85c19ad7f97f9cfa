// Stands in for a lost list helper under the name that ActionDispatcher's kind 15 gives it: a read-only copy of a
// collection.
package y5

object ListUtil {
    fun copyOf(items: Collection<Any?>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items))
}
