// Compose's Modifier.Node with its internal kind set, aggregate child kind set and child, as DataHolder's copy of
// the positioned-callback dispatch walks a node chain.
package modifier

open class ModifierNode {
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
    @JvmField var child: ModifierNode? = null
}
