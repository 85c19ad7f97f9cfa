package app.playlist

/** Clock returning the current wall time in milliseconds. */
class CurrentTimeMillis : () -> Long {

    /**
     * Wall time, not monotonic: it can move backwards if the system clock is changed.
     */
    override operator fun invoke(): Long = System.currentTimeMillis()
}
