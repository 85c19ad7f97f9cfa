// A lost value source that TaggedHolder's kind 25 wraps in a StateCell.
package app.model

fun interface ValueProvider {
    fun get(): Any?
}
