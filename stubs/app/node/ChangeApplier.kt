// Stand in for Compose UI's alignment lines' calculation (internal), as DispatchLambda kind 14 reads it: a node's
// coordinator (active, its own lines and offsets, the layout flush, its inner node and parents) and the owner's
// lines, into which each line's offset is recorded in the owner's coordinates; ReadCallbacks.onChanged is the owner
// snapshot observer's invalidation of a node that needs a new draw.
package app.node

class NodeRef(@JvmField val parent: NodeRef?, @JvmField val lines: Map<Any?, Int>)

class ComposeState(private val node: NodeRef, private val active: Boolean) {
    class Info(@JvmField val dirty: Boolean, @JvmField val offsets: Map<Any?, Any>)

    private var info = Info(true, node.lines)

    fun isActive(): Boolean = active

    fun info(): Info = info

    fun flush() {
        info = Info(false, node.lines)
    }

    fun innerNode(): NodeRef = node
}

class ChangeApplier(@JvmField val root: ComposeState) {
    @JvmField
    val recorded = LinkedHashMap<Any?, Int>()

    fun linesOf(node: NodeRef): Map<Any?, Int> = node.lines

    fun offsetOf(node: NodeRef, line: Any?): Int = node.lines[line] ?: 0

    companion object {
        /** Keeps the first offset recorded for a line. */
        fun record(out: ChangeApplier, line: Any?, offset: Int, node: NodeRef) {
            out.recorded.getOrPut(line) { offset }
        }
    }
}

object ReadCallbacks {
    @JvmField
    val onChanged: (app.compose.Defaults) -> Unit = { it.needsLayout = true }
}
