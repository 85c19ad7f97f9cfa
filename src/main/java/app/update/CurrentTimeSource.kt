package app.update

/** Wall-clock time in milliseconds. */
object CurrentTimeSource {
    /**
     * A function reference, so every call reads the clock afresh.
     */
    val CLOCK: () -> Long = System::currentTimeMillis
}
