/*
 * A LoadResult subtype that carries only a message string.
 */
package app.stream

data class Failed(val message: String) : LoadResult()
