// Stands in for Compose's package-private CalculateMatrixToWindow (`a`: the view's matrix to the window).
package t0

interface Z_2 {
    fun a(view: android.view.View, matrix: FloatArray)
}
