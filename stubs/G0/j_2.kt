// Stands in for Compose's EditCommand, whose applyTo takes the EditingBuffer's internal form (G0.k_2).
package G0

fun interface j_2 {
    fun a(buffer: k_2)
}
