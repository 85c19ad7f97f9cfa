package app.subtitle

import java.io.File

/**
 * Result for a delivered subtitle; format is SUBRIP and label is null unless given.
 * An online result ([OsFile]) also tells the language that was [requested], the server's
 * [confidence] and whether it is for the hearing impaired.
 */
data class Found(
    @JvmField
    val file: File,
    val language: String,
    val release: String,
    val match: String,
    val fromCache: Boolean,
    val format: SubtitleFormat = SubtitleFormat.SUBRIP,
    val label: String? = null,
    val requested: String = language,
    val confidence: String? = null,
    val hearingImpaired: Boolean = false,
) : OsFile(), Outcome {
    /** An online result: a WebVTT file from the backend (or its cached copy). */
    constructor(
        file: File,
        language: String,
        requested: String,
        confidence: String?,
        fromCache: Boolean,
        hearingImpaired: Boolean,
    ) : this(file, language, file.name, confidence.orEmpty(), fromCache, SubtitleFormat.WEBVTT, null, requested, confidence, hearingImpaired)
}
