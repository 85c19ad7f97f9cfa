// Kotlin's string helpers under another lost name: `s0` contains(other, ignoreCase), `Y0` trimEnd(char), `v0` dropLast(1).
package f5

object j_2 {
    @JvmStatic
    fun s0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun Y0(text: String, trailing: Char): String = text.trimEnd(trailing)

    @JvmStatic
    fun v0(text: String): String = text.dropLast(1)
}
