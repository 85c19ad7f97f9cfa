/*
 * A LoadState variant that carries only a message string.
 */
package app.player

data class Error(
    val message: String
) : LoadState()
