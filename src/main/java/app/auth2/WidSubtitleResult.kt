/*
 * One subtitle search hit with its id, language, release, match and hearing-impaired flag.
 */
package app.auth2

data class WidSubtitleResult(
    val id: String,
    val language: String,
    val release: String,
    val match: String,
    val hearingImpaired: Boolean,
)
