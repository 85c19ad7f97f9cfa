/*
 * A probe failure carrying its error kind and an optional HTTP status code.
 */
package app.playlist2

data class Failure(val type: ProbeErrorKind, val httpCode: Int? = null) : ProbeResult()
