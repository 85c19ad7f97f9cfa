@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stands in for Compose's internal DelegatableNode helpers, as MediaUtils' copies read them: requireOwner `y`,
// requireLayoutNode `w`; as n1.b_2's copies read them: a layout node's requireOwner `x`, currentValueOf `p`; and as ListUtil's copies of the focus walks call them: pop `f` and
// addLayoutNodeChildren `b` (private there).
package s0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.a_2
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutNode

object f {
    @JvmStatic
    fun y(node: Any?): t0.t_2 = t0.t_2()

    @JvmStatic
    fun w(node: Any?): a_2 = a_2()

    @JvmStatic
    fun x(node: a_2): t0.t_2 = t0.t_2()

    @JvmStatic
    fun <T> p(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)

    @JvmStatic
    fun f(stack: MutableVector<Modifier.Node?>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    @JvmStatic
    fun b(branches: MutableVector<Modifier.Node>, node: Modifier.Node) {
        val children = node.requireLayoutNode()._children
        for (i in children.size - 1 downTo 0) branches.add(children[i].nodes.head)
    }
}
