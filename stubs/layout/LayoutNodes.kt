// Compose's DelegatingNode (its delegate is internal), GlobalPositionAwareModifierNode and the node helpers
// (requireCoordinator, the stack's pop) under the lost names DataHolder's positioned-callback dispatch uses.
package layout

import collection.GrowableList
import modifier.ModifierNode

open class DelegateNode : ModifierNode() {
    @JvmField var delegate: ModifierNode? = null
}

interface PositionAwareNode {
    fun onPositioned(coordinates: Any?)
}

object NodeUtils {
    /** The coordinator of the node's kind; the stand-in nodes have none. */
    fun requireCoordinator(node: ModifierNode, kind: Int): Any? = null

    fun <T> pop(stack: GrowableList<T>?): T? = stack?.removeLast()
}
