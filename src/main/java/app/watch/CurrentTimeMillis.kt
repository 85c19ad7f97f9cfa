/*
 * Returns the wall clock in milliseconds as an injectable function.
 */
package app.watch

internal object CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
