// The lost name of androidx.core's Preconditions.
package util

object Checks {
    fun <T> notNull(value: T?, message: String): T = androidx.core.util.Preconditions.checkNotNull(value, message)
}
