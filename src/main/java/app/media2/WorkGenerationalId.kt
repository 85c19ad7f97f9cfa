/*
 * Identifies work by spec id plus generation, and data-class equality compares both.
 */
package app.media2

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
