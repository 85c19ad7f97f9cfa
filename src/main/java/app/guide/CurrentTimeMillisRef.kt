/*
 * A singleton function object that returns the current wall-clock time in epoch milliseconds.
 */
package app.guide

object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
