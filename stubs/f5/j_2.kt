// Kotlin's string helpers under another lost name: `s0` contains(other, ignoreCase), `Y0` trimEnd(char), `v0` dropLast(1),
// `F0` indexOf(string) with its start and ignoreCase at their defaults (the mask first).
package f5

object j_2 {
    @JvmStatic
    fun s0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun Y0(text: String, trailing: Char): String = text.trimEnd(trailing)

    @JvmStatic
    fun v0(text: String): String = text.dropLast(1)

    @JvmStatic
    fun F0(mask: Int, text: CharSequence, string: String): Int = text.indexOf(string)

    /** substringAfterLast(delimiter, missing) and substringBeforeLast (DispatchLambda2 kind 26, a picked file's name). */
    @JvmStatic
    fun R0(text: String, delimiter: Char, missing: String): String = text.substringAfterLast(delimiter, missing)

    @JvmStatic
    fun T0(text: String, delimiter: Char, missing: String): String = text.substringBeforeLast(delimiter, missing)
}
