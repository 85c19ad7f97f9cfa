// Kotlin's Int.coerceIn under its lost name.
package app.math

fun coerceInInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
