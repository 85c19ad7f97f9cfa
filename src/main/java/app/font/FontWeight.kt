/*
 * Wraps a numeric font weight that construction checks to lie in 1..1000, and orders weights by
 * that number; the companion holds the hundred-step weights from 100 to 900, some exposed and some
 * private, plus aliases that point at the same instances.
 */
package app.font

data class FontWeight(
    val weight: Int
) : Comparable<FontWeight> {
    init {
        // Both bounds are inclusive: 1 and 1000 pass, while 0 or 1001 make require throw an
        // IllegalArgumentException.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int =
        weight.compareTo(other.weight)

    companion object {
        private val THIN = FontWeight(100)
        private val EXTRA_LIGHT = FontWeight(200)
        private val LIGHT = FontWeight(300)
        val NORMAL = FontWeight(400)
        val MEDIUM = FontWeight(500)
        val SEMI_BOLD = FontWeight(600)
        val BOLD = FontWeight(700)
        private val EXTRA_BOLD = FontWeight(800)
        private val BLACK = FontWeight(900)
        val SEMI_BOLD_ALIAS = SEMI_BOLD

        // The weights under the names the account's text sections (app.account.TextSectionLambda) read: a title's, a subtitle's.
        val titleWeight = SEMI_BOLD
        val subtitleWeight = MEDIUM

        private val allWeights = listOf(
            THIN,
            EXTRA_LIGHT,
            LIGHT,
            NORMAL,
            MEDIUM,
            SEMI_BOLD_ALIAS,
            BOLD,
            EXTRA_BOLD,
            BLACK
        )
    }
}
