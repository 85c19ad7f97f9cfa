/*
 * Holds one text track's group and in-group position plus its display label and flags.
 */
package app.stream

data class TextTrack(
    val groupIndex: Int,
    val trackIndexInGroup: Int,
    val label: String,
    val language: String?,
    val forced: Boolean,
    val sdh: Boolean,
    val isDefault: Boolean,
)
