// Foundation's edge effects under their lost names: the API 31 helper (the platform's stretch effect) and the glow effect
// (the platform's, as foundation's GlowEdgeEffectCompat is private to its file).
package overscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

fun GlowEdgeEffect(context: Context): EdgeEffect = EdgeEffect(context)

object EdgeEffectApi31 {
    val INSTANCE get() = this

    fun create(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)

    fun getDistance(edge: EdgeEffect): Float = edge.distance

    fun onPullDistance(edge: EdgeEffect, deltaDistance: Float, displacement: Float): Float = edge.onPullDistance(deltaDistance, displacement)
}
