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

/**
 * The online lookup's answer ([OsFile], SubtitleDownloader's `Outcome2`): a WebVTT file from the backend or its cached
 * copy. `Found.2.kt` gave it as a second `Found`; the Java coroutine that reads it names it `Found2`.
 * Data class equality compares all six fields, including file.
 */
@Suppress("DataClassShouldBeImmutable")
data class Found2(
    @JvmField
    val file: File,
    val language: String,
    val requested: String,
    val confidence: String?,
    val fromCache: Boolean,
    val hearingImpaired: Boolean,
) : OsFile()
