package app.subtitle

class CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        // Shared instance that returns wall-clock milliseconds on each call.
        val CLOCK: () -> Long = CurrentTimeMillisFunction()

        /** The same clock, as DataHolder's subtitle store takes it (`CurrentTimeFunction.INSTANCE`). */
        @JvmField val INSTANCE = CLOCK
    }
}

/** The clock under the name DataHolder's subtitle store gives it. */
typealias CurrentTimeFunction = CurrentTimeMillisFunction
