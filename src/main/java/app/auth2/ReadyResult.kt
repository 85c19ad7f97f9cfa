/*
 * A ChannelQueries outcome that carries a ready result's URL, format and language, plus an
 * optional variant and confidence and two flags.
 */
package app.auth2

data class ReadyResult(
    val url: String,
    val format: String,
    val language: String,
    val variant: String?,
    val confidence: String?,
    val hearingImpaired: Boolean,
    val retimed: Boolean,
) : ChannelQueries() {

    /**
     * Prints under the name Ready, not the class name.
     */
    override fun toString(): String =
        "Ready(url=$url, format=$format, language=$language, variant=$variant, confidence=$confidence, " +
            "hearingImpaired=$hearingImpaired, retimed=$retimed)"
}
