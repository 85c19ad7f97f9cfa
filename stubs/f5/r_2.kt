// Kotlin's string helpers under a lost name: `k0` equals ignoring case, `l0` isBlank, `r0` startsWith.
package f5

object r_2 {
    @JvmStatic
    fun k0(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)

    @JvmStatic
    fun l0(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun r0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
