// Stands in for androidx.collection's internal DELETED marker of its sparse arrays.
package app.collection

object Markers {
    @JvmField
    val DELETED = Any()
}
