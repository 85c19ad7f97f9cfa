// Stands in for Compose's vector PathBuilder under a lost name (R8 merged classes into it; the constructor's int is the
// merged class's id), with the lost names of the path commands the icon builders call.
package L

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

typealias X0_2 = PathBuilder

@Suppress("UNUSED_PARAMETER")
fun X0_2(mergedClassId: Int): PathBuilder = PathBuilder()

fun PathBuilder.h() = close()
fun PathBuilder.i(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = curveTo(x1, y1, x2, y2, x3, y3)
fun PathBuilder.j(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.l(x: Float) = horizontalLineTo(x)
fun PathBuilder.m(dx: Float) = horizontalLineToRelative(dx)
fun PathBuilder.n(x: Float, y: Float) = lineTo(x, y)
fun PathBuilder.o(dx: Float, dy: Float) = lineToRelative(dx, dy)
fun PathBuilder.p(x: Float, y: Float) = moveTo(x, y)
fun PathBuilder.q(x1: Float, y1: Float, x2: Float, y2: Float) = reflectiveCurveTo(x1, y1, x2, y2)
fun PathBuilder.r(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
fun PathBuilder.s(y: Float) = verticalLineTo(y)
fun PathBuilder.t(dy: Float) = verticalLineToRelative(dy)

val PathBuilder.u: List<PathNode> get() = nodes
