/*
 * A SessionState subtype that holds just one message string.
 */
package app.auth2

data class Terminated(val message: String) : SessionState()
