@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // Offset's and Size's packed constructors and values

// Lost member names of Compose's DrawScope, DrawContext, Canvas and DrawTransform that PathStep's copy of the vector
// draw calls: Offset.Zero's packed value (`b`), drawContext (`w`), the size packed in a Long (`u()`, set by `G`), canvas (`r`), transform (`u`),
// save (`o`), restore (`m`), scale about a packed pivot (`A`).
package graphics.path

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform

val Offset.Companion.b: Long get() = Zero.packedValue

fun DrawScope.w(): DrawContext = drawContext

fun DrawContext.u(): Long = size.packedValue

fun DrawContext.G(packedSize: Long) {
    size = Size(packedSize)
}

fun DrawContext.r(): Canvas = canvas

val DrawContext.u: DrawTransform get() = transform

fun Canvas.o() = save()

fun Canvas.m() = restore()

fun DrawTransform.A(scaleX: Float, scaleY: Float, pivot: Long) = scale(scaleX, scaleY, Offset(pivot))
