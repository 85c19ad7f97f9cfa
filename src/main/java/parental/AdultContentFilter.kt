package parental

import java.text.Normalizer

object AdultContentFilter {

    private val ADULT_PATTERN =
        Regex("(^|[^a-z0-9])(xxx|adult|adults|adulto|adultos|adulte|adultes|erotic|erotica|erotico|erotique|porn|porno|pornography)([^a-z0-9]|$)")

    private val PLUS18_PATTERN =
        Regex("(^|[^a-z0-9])(\\+18|18\\+)($|[^a-z0-9+])")

    /**
     * Returns true if the text looks like adult/explicit content.
     */
    fun isAdult(text: String?): Boolean {
        // Null, empty or whitespace-only text is never treated as adult.
        if (text.isNullOrBlank()) return false
        val lower = text.lowercase()
        // NFD splits a letter such as é into e plus a combining mark, which the loop below
        // removes.
        val norm = Normalizer.normalize(lower, Normalizer.Form.NFD)
        // Combining marks are dropped so accented letters match their base letters.
        val sb = StringBuilder()
        for (c in norm) {
            if (Character.getType(c) != Character.NON_SPACING_MARK.toInt()) {
                sb.append(c)
            }
        }
        val cleaned = sb.toString()
        return ADULT_PATTERN.containsMatchIn(cleaned) || PLUS18_PATTERN.containsMatchIn(cleaned)
    }
}
