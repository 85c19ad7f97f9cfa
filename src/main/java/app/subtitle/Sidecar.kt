/*
 * Describes one subtitle file with its format, language, variant and flags.
 */
package app.subtitle

import java.io.File

data class Sidecar(
    val file: File,
    val format: SubtitleFormat,
    val language: String?,
    val variant: String?,
    val forced: Boolean,
    val sdh: Boolean,
)
