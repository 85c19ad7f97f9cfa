package app.data

/**
 * One row of the recordings table: a recording kept as .ts parts in [folder], listed in
 * [partsJson]. endedAt stays null while it runs.
 */
data class LabelHolder(
    val id: Long,
    val title: String,
    val channelName: String,
    val epgTitle: String?,
    val category: String?,
    val state: String,
    val stopReason: String?,
    val folder: String,
    val partsJson: String,
    val bytes: Long,
    val startedAt: Long,
    val endedAt: Long?,
    val createdAt: Long,
    val updatedAt: Long,
) {
    /** The row id, under the name the part file filter reads. */
    val label: Long get() = id

    /** [partsJson], under the name the recordings screen reads. */
    val parts: String get() = partsJson
}
