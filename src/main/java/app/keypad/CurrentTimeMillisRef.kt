package app.keypad

/**
 * Stateless singleton usable wherever a () -> Long clock is expected.
 */
object CurrentTimeMillisRef : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
