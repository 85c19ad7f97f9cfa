// Stands in for the item animator's states by key (foundation's internal scatter map), as DispatchLambda kind 24 reads it.
package app.collection

class LayoutScope {
    private val states = LinkedHashMap<Any?, Any?>()

    val size: Int get() = states.size

    fun find(key: Any?): Any? = states[key]
}
