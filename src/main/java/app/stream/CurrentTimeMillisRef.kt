/*
 * A function object that returns the current wall-clock time in milliseconds on every call.
 */
package app.stream

object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
