// Stands in for the merged block (a lost name) that DispatchLambda kind 16 has the owner's snapshot observer run
// while it records the node's reads: here its kind 8, the node's draw into the given scope.
package app.tasks

class DrawBlock(@JvmField val node: Any?, @JvmField val kind: Int, @JvmField val scope: Any?) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (node as? (Any?) -> Unit)?.invoke(scope)
    }
}
