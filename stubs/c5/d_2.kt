// Kotlin's IntRange under its lost name.
package c5

typealias d_2 = IntRange
