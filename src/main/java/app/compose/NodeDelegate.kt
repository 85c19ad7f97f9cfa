package app.compose

/**
 * Lookahead counterpart of a NodeWrapper. Every query goes through the wrapper's current
 * measurePolicy, and the policy is given the lookahead child of wrapped. Both wrapped and that
 * child must be non-null here.
 */
class NodeDelegate(val node: NodeWrapper) : LookaheadDelegate(node) {

    override fun minIntrinsicWidth(height: Int) =
        node.measurePolicy.minIntrinsicWidth(
            this, node.wrapped!!.getWrappedChild()!!, height
        )

    override fun maxIntrinsicWidth(height: Int) =
        node.measurePolicy.maxIntrinsicWidth(
            this, node.wrapped!!.getWrappedChild()!!, height
        )

    override fun minIntrinsicHeight(width: Int) =
        node.measurePolicy.minIntrinsicHeight(
            this, node.wrapped!!.getWrappedChild()!!, width
        )

    override fun maxIntrinsicHeight(width: Int) =
        node.measurePolicy.maxIntrinsicHeight(
            this, node.wrapped!!.getWrappedChild()!!, width
        )

    override fun measure(constraints: Constraints): LookaheadLayoutCoordinates = run {
        placeDefaultSize(constraints)
        // The default size is placed first, and the policy's result then replaces it.
        setMeasureResult(this, node.measurePolicy.measure(
            this, node.wrapped!!.getWrappedChild()!!, constraints
        ))
        this@NodeDelegate
    }

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        val result = ComposeUtil.alignmentLinePosition(this, alignmentLine)
        // Cached so that NodeWrapper.calculateAlignmentLine reads this value instead of
        // recomputing it.
        alignmentCache[alignmentLine] = result
        return result
    }
}
