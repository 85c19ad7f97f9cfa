// Stands in for datastore-core's DataStoreImpl (internal) as the store copy's write actor's completion
// (DispatchLambda kind 0) reads it: its in-memory cache (`events`, whose tryUpdate it calls `send`) and the
// lazy storage connection (`holder`). ProgressEvent is the Final state (k1.d0_2, the failure it ends with).
package app.datastore

class AdjustMode(@JvmField val events: StateCache, @JvmField val holder: Lazy<app.storage.Session>)

/** DataStoreInMemoryCache: the store's last state. */
class StateCache {
    var current: k1.a0_2<Any?>? = null
        private set

    fun send(state: k1.a0_2<Any?>) {
        current = state
    }
}

typealias ProgressEvent<T> = k1.d0_2<T>
