// Kotlin's string helpers under a lost name: `k0` equals ignoring case, `l0` isBlank.
package f5

object r_2 {
    @JvmStatic
    fun k0(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)

    @JvmStatic
    fun l0(text: CharSequence): Boolean = text.isBlank()
}
