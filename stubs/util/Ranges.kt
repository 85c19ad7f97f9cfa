// The lost names of kotlin.ranges' coerceAtLeast and coerceIn for Long.
package util

object Ranges {
    fun atLeast(value: Long, minimum: Long): Long = value.coerceAtLeast(minimum)

    fun clamp(value: Long, minimum: Long, maximum: Long): Long = value.coerceIn(minimum, maximum)
}
