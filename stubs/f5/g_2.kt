// Stands in for Kotlin's Regex under its lost name (Regex is final, so this holds one): `a` is containsMatchIn.
package f5

class g_2(pattern: String) {
    val regex = Regex(pattern)

    fun a(input: CharSequence): Boolean = regex.containsMatchIn(input)
}
