// Stands in for Compose's internal DelegatableNode helpers, as MediaUtils' copies read them: requireOwner `y`,
// requireLayoutNode `w`.
package s0

import androidx.compose.ui.node.a_2

object f {
    @JvmStatic
    fun y(node: Any?): t0.t_2 = t0.t_2()

    @JvmStatic
    fun w(node: Any?): a_2 = a_2()
}
