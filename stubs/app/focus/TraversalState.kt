// Stand in for two Compose nodes (internal) under their lost names, as DispatchLambda kinds 1 and 2 read them: a
// descendant that a traversal asks whether it cancels, and a node that holds the continuation of a request in flight.
package app.focus

class TraversalState(@JvmField var cancel: Boolean)

class SeriesHolder {
    @JvmField
    var job: kotlinx.coroutines.CancellableContinuation<*>? = null
}
