/*
 * A SessionState subtype that carries only a message string.
 */
package app.auth2

data class Failed(val message: String) : SessionState()
