package app.player

/**
 * Subtitle menu status that carries a reason string.
 */
data class Unavailable(
    val reason: String
) : LoadingState()
