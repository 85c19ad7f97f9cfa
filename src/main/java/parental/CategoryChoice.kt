package parental

/**
 * This is a data class, so equality and copy use all three fields.
 */
data class CategoryChoice(
    val name: String,
    val automatic: Boolean,
    val chosen: Boolean,
) {
    /** The category's key and label (SourceTypeTabs): its name. */
    val key: String get() = name
    val label: String get() = name
}
