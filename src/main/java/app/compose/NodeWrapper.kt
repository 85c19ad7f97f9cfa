package app.compose

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle

class NodeWrapper(
    layoutNode: ComposeUiNode,
    var measurePolicy: MeasurePolicy
) : Defaults(layoutNode) {

    /**
     * Created up front only under a lookahead root. Otherwise ensureChildNode creates it lazily on
     * first need.
     */
    var lookaheadDelegate: LookaheadDelegate? =
        if (layoutNode.lookaheadRoot != null) NodeDelegate(this) else null

    override fun performDraw(canvas: Canvas) {
        // The child draws first, so the bounds outline is drawn on top of it.
        wrapped!!.draw(canvas)
        if (ComposeUtil.requireOwner(layoutNode).showLayoutBounds) {
            drawBorder(canvas, layoutBoundsPaint)
        }
    }

    override fun measure(constraints: Constraints): LookaheadLayoutCoordinates {
        checkConstraints(constraints)
        // Unlike the lookahead pass, this passes wrapped itself to the policy and not its
        // lookahead child.
        setMeasuredSize(measurePolicy.measure(
            this, wrapped!!, constraints
        ))
        measureDone()
        return this
    }

    override fun ensureChildNode() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = NodeDelegate(this)
        }
    }

    override fun getWrappedChild(): LookaheadDelegate? =
        lookaheadDelegate

    override fun minIntrinsicWidth(height: Int) =
        measurePolicy.minIntrinsicWidth(this, wrapped!!, height)

    override fun maxIntrinsicWidth(height: Int) =
        measurePolicy.maxIntrinsicWidth(this, wrapped!!, height)

    override fun minIntrinsicHeight(width: Int) =
        measurePolicy.minIntrinsicHeight(this, wrapped!!, width)

    override fun maxIntrinsicHeight(width: Int) =
        measurePolicy.maxIntrinsicHeight(this, wrapped!!, width)

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        val delegate = lookaheadDelegate
        // Once a delegate exists, only its cached values are used. A line it never calculated
        // yields Int.MIN_VALUE.
        return if (delegate != null) {
            delegate.alignmentCache[alignmentLine] ?: Int.MIN_VALUE
        } else {
            ComposeUtil.alignmentLinePosition(this, alignmentLine)
        }
    }

    override fun placeAndDraw(position: Long, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
        placeSelf(position, zIndex, layerBlock)
        // Placement still happens when detached; only the layer invalidation is skipped.
        if (!isDetached) {
            invalidateLayer()
            layerDelegate().invalidate()
        }
    }

    override fun getModifierNode(): Modifier.Node =
        measurePolicy.node

    /**
     * Shared by every instance, so changing this paint affects all outlines.
     */
    companion object {
        // Stroke used to outline layout bounds when the owner requests it
        val layoutBoundsPaint = Paint().apply {
            color = Color.Blue
            strokeWidth = 1f
            style = PaintingStyle.Stroke
        }
    }
}
