// Stands in for Compose's internal DoubleFunction (a colour space transfer function, invoke as `e`).
package e0

fun interface h_2 {
    fun e(c: Double): Double
}
