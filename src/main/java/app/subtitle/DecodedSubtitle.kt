/*
 * Holds one subtitle's decoded text with its format, charset name and optional language.
 */
package app.subtitle

internal data class DecodedSubtitle(
    val text: String,
    val format: SubtitleFormat,
    val charsetName: String,
    val language: String?,
)
