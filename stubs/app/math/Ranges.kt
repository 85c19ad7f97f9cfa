// Kotlin's Int.coerceIn and Float.coerceIn under their lost names.
package app.math

fun coerceInInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

fun coerceInFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
