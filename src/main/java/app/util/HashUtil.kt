package app.util

object HashUtil {
    /** Two numbers each after its prefix: (1, 2, "S", "E") gives "S1E2". */
    fun formatPair(first: Int, second: Int, firstPrefix: String, secondPrefix: String): String =
        "$firstPrefix$first$secondPrefix$second"
}
