// Kotlin's string helpers under a lost name: `k0` equals ignoring case.
package f5

object r_2 {
    @JvmStatic
    fun k0(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)
}
