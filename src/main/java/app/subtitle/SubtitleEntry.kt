package app.subtitle

import java.io.File

/**
 * One subtitle track file with its format, an optional language code and the
 * label shown for it.
 */
data class SubtitleEntry(
    val file: File,
    val format: SubtitleFormat,
    val language: String?,
    val displayName: String,
)
