// A lost library's item batch and its keyed filter (prune a batch, compare two items' keys), as DataHolder's
// kind 18 implements them; nothing in the tree says more of them.
package batch

class ItemBatch(@JvmField val items: MutableList<Any?>)

interface KeyedItemFilter {
    fun prune(batch: ItemBatch)

    fun isSameKey(a: Any?, b: Any?): Boolean
}
