// A lost clock holder that TaggedHolder's kind 26 hands to TimedCache: the system clock.
package app.clock

object Clocks {
    @JvmField
    val DEFAULT: () -> Long = { System.currentTimeMillis() }
}
