// Compose's Matrix functions on a raw 4x4 float array under their lost names: `D_2.d` reset, `D_2.f` translate, and
// `J_2.y` setFrom an android.graphics.Matrix; `J_2.g` Path's constructor (DispatchLambda2 kind 2).
package app.functions2

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

object D_2 {
    @JvmStatic
    fun d(values: FloatArray) = Matrix(values).reset()

    @JvmStatic
    fun f(values: FloatArray, x: Float, y: Float) = Matrix(values).translate(x, y)
}

object J_2 {
    @JvmStatic
    fun y(matrix: android.graphics.Matrix, values: FloatArray) = Matrix(values).setFrom(matrix)

    @JvmStatic
    fun g(): androidx.compose.ui.graphics.Path = androidx.compose.ui.graphics.Path()
}
