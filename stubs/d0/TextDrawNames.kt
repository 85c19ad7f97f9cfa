// Compose's Path (`g_2`) and a canvas's native canvas (`d_2.a`) under their lost names (DispatchLambda2 kinds 2, 7).
package d0

import androidx.compose.ui.graphics.nativeCanvas

typealias g_2 = androidx.compose.ui.graphics.Path

object d_2 {
    @JvmStatic
    fun a(canvas: androidx.compose.ui.graphics.Canvas): android.graphics.Canvas =
        canvas.nativeCanvas
}
