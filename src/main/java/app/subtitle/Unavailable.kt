/*
 * An Outcome variant carrying only a free-text reason.
 */
package app.subtitle

data class Unavailable(val reason: String) : Outcome
