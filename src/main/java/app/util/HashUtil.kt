package app.util

object HashUtil {
    /** Two numbers each after its prefix: (1, 2, "S", "E") gives "S1E2". */
    fun formatPair(first: Int, second: Int, firstPrefix: String, secondPrefix: String): String =
        "$firstPrefix$first$secondPrefix$second"

    /** A number between a prefix and a suffix: (404, " (", ")") gives " (404)". */
    @JvmStatic
    fun surround(value: Int, prefix: String, suffix: String): String = "$prefix$value$suffix"

    /** Three strings joined. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    /** A builder's text with a number and a suffix appended: the results' toString ("Success(count=" + 3 + ")"). */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
