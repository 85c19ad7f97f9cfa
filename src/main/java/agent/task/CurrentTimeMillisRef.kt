package agent.task

/**
 * Clock backed by a direct reference to [System.currentTimeMillis].
 */
object CurrentTimeMillisRef {
    /**
     * Wall-clock epoch milliseconds, so values can jump when system time changes.
     */
    val CLOCK: () -> Long = System::currentTimeMillis
}
