// Stand in for Compose foundation's internal nodes and caches under their lost names, with the members that the
// copies in DispatchLambda read: the overscroll effect's edges (kind 9), the border node and its cache (kind 10),
// a clickable's enabled flag and action (kind 11), the focused-bounds node (kind 12) and ScrollState (kind 13).
package app.foundation

import android.widget.EdgeEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** AndroidEdgeEffectOverscrollEffect: the last size and the eight edge effects it sizes. */
class LayoutHolder(
    @JvmField val leftEdge: EdgeEffect,
    @JvmField val rightEdge: EdgeEffect,
    @JvmField val topEdge: EdgeEffect,
    @JvmField val bottomEdge: EdgeEffect,
    @JvmField val leftBorder: EdgeEffect,
    @JvmField val rightBorder: EdgeEffect,
    @JvmField val topBorder: EdgeEffect,
    @JvmField val bottomBorder: EdgeEffect,
    private val onLayout: () -> Unit,
    private val onChanged: () -> Unit,
) {
    @JvmField
    var lastSize: Long = 0L

    fun updateLayout() = onLayout()

    fun notifyChanged() = onChanged()
}

/** The border's shape as the border node asks it for an outline of a packed size. */
fun interface BorderShape {
    fun createOutline(size: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection, density: app.draw.CacheContext): Any
}

/** BorderModifierNode: width in dp, shape, brush and its path cache. */
class StrokeState(@JvmField val borderWidth: Float, @JvmField val shape: BorderShape, @JvmField val brush: Any) {
    @JvmField
    var cache: StrokeCache? = null
}

/** BorderCache: the border path, made once. */
class StrokeCache {
    @JvmField
    var borderPath: app.graphics.PathImpl? = null
}

/** The rounded border's draw (drawRoundRectBorder), with what it draws. */
class ShadowPainter(
    @JvmField val fillArea: Boolean,
    @JvmField val brush: Any?,
    @JvmField val cornerRadius: Long,
    @JvmField val halfStroke: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val topLeft: Long,
    @JvmField val borderSize: Long,
    @JvmField val style: Any,
)

/** The empty draw of a border too thin or a size too small. */
object StateNull {
    @JvmField
    val INSTANCE: ContentDrawScope.() -> Unit = {}
}

/** A clickable's enabled flag and action. */
class ScrollSource(@JvmField val enabled: Boolean, @JvmField val onAction: () -> Unit)

/** The modifier local of the focused-bounds observer. */
object ObserverKeys {
    @JvmField
    val boundsObserver = androidx.compose.ui.modifier.modifierLocalOf<((androidx.compose.ui.layout.LayoutCoordinates?) -> Unit)?> { null }
}

/**
 * FocusedBoundsNode: whether it is attached, its callback, and the modifier locals it reads (R8's outlined read,
 * kotlin.jvm.internal.k_2.a, asks it through java.util.function.Function).
 */
class TouchTarget(
    @JvmField val callback: (androidx.compose.ui.layout.LayoutCoordinates?) -> Unit,
    private val attached: () -> Boolean,
    private val locals: Map<Any?, Any?>,
) : java.util.function.Function<Any?, Any?> {
    fun isAttached(): Boolean = attached()

    override fun apply(key: Any?): Any? = locals[key]
}

/** An int state read and written by its getter and setter. */
class IntCell(private var value: Int) {
    fun getValue(): Int = value

    fun setValue(newValue: Int) {
        value = newValue
    }
}

/** ScrollState: its position, the scroll's fractional remainder and the largest position. */
class Tokens(@JvmField val position: IntCell, @JvmField val maxValue: IntCell) {
    @JvmField
    var remainder: Float = 0f
}
