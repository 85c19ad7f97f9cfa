// The lost name of Media3's Assertions.checkNotNull.
package app.util

object Checks {
    fun <T> checkNotNull(value: T?): T = androidx.media3.common.util.Assertions.checkNotNull(value)
}
