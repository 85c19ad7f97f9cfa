package app.player

/**
 * As a data class, two failures with the same message and retryable flag compare equal.
 */
data class Failed(
    val message: String,
    val retryable: Boolean
) : LoadingState() {
    /** The subtitle menu's name for [message] ("not_configured" when no lookup is set up). */
    val reason: String get() = message
}
