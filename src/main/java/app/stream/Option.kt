package app.stream

/**
 * A track is addressed by its group index plus its index inside that group.
 */
data class Option(
    val groupIndex: Int,
    val trackIndexInGroup: Int,
    val label: String,
    val language: String?,
    val selected: Boolean,
)
