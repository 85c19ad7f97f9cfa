/*
 * Holds the raw format fields and support status of one text track, which describeTextTracks
 * formats.
 */
package app.stream

data class TextTrackInfo(
    val mimeType: String?,
    val codecs: String?,
    val language: String?,
    val selectionFlags: Int,
    val roleFlags: Int,
    val supported: Boolean,
)
