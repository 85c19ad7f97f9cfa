package app.subtitle

class CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        // Shared instance that returns wall-clock milliseconds on each call.
        val CLOCK: () -> Long = CurrentTimeMillisFunction()
    }
}
