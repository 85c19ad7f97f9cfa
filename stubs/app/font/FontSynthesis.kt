// Stands in for Compose's FontSynthesis.toString() (its value is internal there), on the raw value that TypefaceRequest keeps.
package app.font

object FontSynthesis {
    fun toDisplayString(value: Int): String = when (value) {
        0 -> "None"
        1 -> "Weight"
        2 -> "Style"
        3 -> "All"
        else -> "Invalid"
    }
}
