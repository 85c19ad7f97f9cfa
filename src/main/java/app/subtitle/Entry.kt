/*
 * Holds one subtitle file with its language code and status flags.
 */
package app.subtitle

import java.io.File

data class Entry(
    val file: File,
    val language: String,
    val confidence: String?,
    val hearingImpaired: Boolean,
    val fallback: Boolean,
    val stale: Boolean,
)
