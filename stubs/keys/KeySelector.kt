// The key of an item, which DataHolder's kind 18 compares and counts by; a lost library class.
package keys

fun interface KeySelector {
    fun keyOf(item: Any?): Any?
}
