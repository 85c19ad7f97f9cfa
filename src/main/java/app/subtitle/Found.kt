package app.subtitle

import java.io.File

/**
 * Result for a delivered subtitle; format is SUBRIP and label is null unless given.
 */
data class Found(
    val file: File,
    val language: String,
    val release: String,
    val match: String,
    val fromCache: Boolean,
    val format: SubtitleFormat = SubtitleFormat.SUBRIP,
    val label: String? = null,
) : Outcome
