/*
 * Supplies wall-clock milliseconds as a plain () -> Long, read fresh on every call.
 */
package parental

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
