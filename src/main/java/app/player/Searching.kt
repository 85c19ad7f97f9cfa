package app.player

/**
 * Subtitle menu status that carries a language string.
 */
data class Searching(
    val language: String
) : LoadingState()
