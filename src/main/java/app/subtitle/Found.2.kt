package app.subtitle

import java.io.File

/**
 * Data class equality compares all six fields, including file.
 */
@Suppress("DataClassShouldBeImmutable")
data class Found(
    val file: File,
    val language: String,
    val requested: String,
    val confidence: String?,
    val fromCache: Boolean,
    val hearingImpaired: Boolean,
) : OsFile()
