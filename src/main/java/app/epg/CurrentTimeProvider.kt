package app.epg

/**
 * Reference returning the current wall-clock time as epoch milliseconds.
 */
class CurrentTimeProvider : () -> Long {
    /**
     * Wall-clock time, which can move backwards when the device clock is changed.
     */
    override fun invoke() = System.currentTimeMillis()
}
