@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stands in for Compose ui's private DelegatableNode helpers that ListUtil's copies of the focus walks call: pop `f` and addLayoutNodeChildren `b`.
package s0

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requireLayoutNode

object f {
    @JvmStatic
    fun f(stack: MutableVector<Modifier.Node?>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    @JvmStatic
    fun b(branches: MutableVector<Modifier.Node>, node: Modifier.Node) {
        val children = node.requireLayoutNode()._children
        for (i in children.size - 1 downTo 0) branches.add(children[i].nodes.head)
    }
}
