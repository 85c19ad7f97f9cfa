/*
 * Supplies System.currentTimeMillis wherever a plain () -> Long clock is expected.
 */
package app.auth2

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
