package parental

/**
 * This is a data class, so equality and copy use all three fields.
 */
data class CategoryChoice(
    val name: String,
    val automatic: Boolean,
    val chosen: Boolean,
)

/** An automatic (adult) category is locked: n1.b_2's kind 21 never toggles it. */
val CategoryChoice.isLocked: Boolean get() = automatic
