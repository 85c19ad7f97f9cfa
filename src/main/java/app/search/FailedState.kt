/*
 * Holds the message of a category load that threw an error.
 */
package app.search

data class FailedState(val message: String) : LoadResult() {
    override fun toString(): String = "Failed(message=$message)"
}
