package parental

/**
 * This is a data class, so equality and copy use all three fields.
 */
data class CategoryChoice(
    val name: String,
    val automatic: Boolean,
    val chosen: Boolean,
)
