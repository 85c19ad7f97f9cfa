// Stands in for Compose's private Matrix.preTransform (`n`): [matrix] becomes [other] times [matrix].
package t0

import androidx.compose.ui.graphics.Matrix

object H {
    @JvmStatic
    fun n(matrix: FloatArray, other: FloatArray) {
        val product = other.copyOf()
        Matrix(product).timesAssign(Matrix(matrix))
        product.copyInto(matrix)
    }
}
