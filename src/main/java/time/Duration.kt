package time

import kotlin.time.DurationUnit

/**
 * Duration base type. [INFINITE] and [NEG_INFINITE] are the raw values of the positive and
 * negative infinite durations.
 */
abstract class Duration : Comparable<Duration> {
    companion object {
        const val INFINITE: Long = Long.MAX_VALUE
        const val NEG_INFINITE: Long = -9223372036854775805L

        /** Converts the zero raw value to whole milliseconds. */
        @JvmStatic
        fun zeroInMilliseconds(): Long {
            val rawValue = 0L
            // The lowest bit tells whether the raw value is kept in milliseconds or nanoseconds.
            val storedInMillis = (rawValue.toInt() and 1) == 1
            var result = 0L
            // With a raw value of 0 the lowest bit is clear, so this branch runs and 0 nanoseconds
            // converts to 0 milliseconds.
            if (!storedInMillis || rawValue == INFINITE || rawValue == NEG_INFINITE) {
                val unit = DurationUnit.MILLISECONDS
                // The infinite raw values map to the Long extremes instead of being converted.
                result = when (rawValue) {
                    INFINITE -> Long.MAX_VALUE
                    NEG_INFINITE -> Long.MIN_VALUE
                    else -> {
                        val sourceUnit = if (storedInMillis) unit else DurationUnit.NANOSECONDS
                        unit.timeUnit.convert(rawValue, sourceUnit.timeUnit)
                    }
                }
            }
            return result
        }
    }
}
