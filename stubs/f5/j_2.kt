// Kotlin's string helpers under another lost name: `s0` contains(other, ignoreCase).
package f5

object j_2 {
    @JvmStatic
    fun s0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
