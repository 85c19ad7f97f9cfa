/*
 * Wraps the system wall clock as a shared function returning epoch milliseconds.
 */
package app.subtitle

class CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
    companion object { val CLOCK: () -> Long = CurrentTimeMillis() }
}
