@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Compose's AnnotatedString (`g_2`) and MultiParagraph's two paint calls (`k_2.b` with a brush, `k_2.a` with a colour:
// a packed colour, or Color.Black where the copy gives it boxed) under their lost names (DispatchLambda2 kind 2).
package A0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.style.TextDecoration

typealias g_2 = androidx.compose.ui.text.AnnotatedString

object k_2 {
    @JvmStatic
    fun b(paragraph: MultiParagraph, canvas: Canvas, brush: Any, alpha: Float, shadow: Shadow, decoration: TextDecoration, style: DrawStyle) =
        paragraph.paint(canvas, brush as Brush, alpha, shadow, decoration, style)

    @JvmStatic
    fun a(paragraph: MultiParagraph, canvas: Canvas, color: Any, shadow: Shadow, decoration: TextDecoration, style: DrawStyle) =
        paragraph.paint(canvas, if (color is Color) color else Color((color as Long).toULong()), shadow, decoration, style)
}
