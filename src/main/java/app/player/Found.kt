package app.player

/**
 * Equality covers both fields, so a cached and a fresh result for one language differ.
 */
data class Found(val language: String, val fromCache: Boolean) : LoadingState()
