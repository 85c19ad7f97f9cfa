// Stands in for Compose's internal layout delegates under their lost names, as ActionRunner's kind 19 copy of
// MeasurePassDelegate.layoutChildren reads them: the measure pass delegate `G` (its layout delegate `O`: the child
// place order counter `j` and the layout node `a`; its inner coordinator `m()`), a coordinator `J_2` (its layout node
// `a`; its outer coordinator `a()`, as n1.b_2's kind 7 copy of the outer coordinator's placement reads it, with the
// measure pass's placement `H`: layer block `S`, position `T`, z index `U`), and the inner coordinator `M_2` whose
// measure result (`h0()`) places the children (`d()`).
package app.compose

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.node.a_2

class G(@JvmField val O: NodeLayout, private val inner: a_2.Coordinator) {
    fun m(): a_2.Coordinator = inner

    class NodeLayout(@JvmField val a: a_2) {
        @JvmField
        var j: Int = 0
    }
}

class J_2(@JvmField val a: a_2) {
    fun a(): a_2.Coordinator = a.P.b
}

class H(@JvmField val S: Any?, @JvmField val T: Long, @JvmField val U: Float)

class M_2(private val measureResult: MeasureResult) {
    fun h0(): Placement = Placement(measureResult)

    class Placement(private val measureResult: MeasureResult) {
        fun d() = measureResult.placeChildren()
    }
}
