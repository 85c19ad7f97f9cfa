/*
 * An immutable record of one HTTP response: status, redirect flag, selected headers and capture
 * time.
 */
package app.stream

data class Hop(
    val code: Int,
    val redirectTarget: Boolean,
    val server: String?,
    val via: String?,
    val contentType: String?,
    val atMs: Long,
)
