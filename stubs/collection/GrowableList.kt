// Compose's MutableVector (its constructor is internal) as the growable stack DataHolder's node walk uses.
package collection

class GrowableList<T>(initial: Array<T?>) {
    @JvmField val items = ArrayList<T>(initial.size)

    fun add(item: T) = items.add(item)

    fun removeLast(): T? = if (items.isEmpty()) null else items.removeAt(items.size - 1)
}
