/*
 * A subtitle search answer: whether search was available, an optional reason, and the hits.
 */
package app.auth2

data class WidSubtitleSearch(
    val available: Boolean,
    val reason: String?,
    val results: List<WidSubtitleResult>,
)
