@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Stands in for datastore-core's DataStoreImpl (internal) as the store copy's pieces read it: its in-memory cache
// (`events`, whose tryUpdate they call `send`), the lazy storage connection (`holder`), its coordinator
// (`counterHolder`), handleUpdate (`applyUpdate`, static as the write actor's consumer UpdateContinuation2 calls it)
// and writeData (`resolve`: the write scope's block is IncrementContinuation). ProgressEvent is the Final state
// (k1.d0_2, the failure the write actor's completion ends with), Account the Data state (k1.c_2), CmdBase the
// update message (its transform and its caller's `response`), KeyCounter's `write` the write scope's writeData.
package app.datastore

import androidx.datastore.core.AtomicInt
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.StorageConnection
import androidx.datastore.core.WriteScope
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith

class AdjustMode(@JvmField val events: StateCache, @JvmField val holder: Lazy<app.storage.Session>) {
    fun counterHolder(): InterProcessCoordinator = holder.value.coordinator

    /** Writes [newData] through the storage connection, the cache given it when [updateCache]; the new version. */
    suspend fun resolve(newData: Any?, updateCache: Boolean): Any? {
        val version = Ref.IntRef()
        @Suppress("UNCHECKED_CAST")
        (holder.value as StorageConnection<Any?>).writeScope {
            IncrementContinuation(version, this@AdjustMode, newData, updateCache).invoke(this)
        }
        return version.element
    }

    companion object {
        /** The update's transform on the cached data, written when it changed; the caller gets the result or the failure. */
        suspend fun applyUpdate(mode: AdjustMode, update: CmdBase) {
            update.response.completeWith(runCatching {
                val current = (mode.events.current as? Account)?.b
                val next = update.transform(current)
                if (next != current) mode.resolve(next, true)
                next
            })
        }
    }
}

/** An update queued on the store: its transform and the caller waiting for the result. */
class CmdBase(@JvmField val transform: suspend (Any?) -> Any?, @JvmField val response: CompletableDeferred<Any?>)

/** DataStoreInMemoryCache: the store's last state. */
class StateCache {
    var current: k1.a0_2<Any?>? = null
        private set

    fun send(state: k1.a0_2<Any?>) {
        current = state
    }
}

typealias ProgressEvent<T> = k1.d0_2<T>

typealias Account = k1.c_2<Any?>

suspend fun WriteScope<Any?>.write(value: Any?) = writeData(value)

/** SingleProcessCoordinator's private version counter and the AtomicInteger inside it, read by reflection. */
internal val InterProcessCoordinator.version: AtomicInt
    get() = javaClass.getDeclaredField("version").apply { isAccessible = true }.get(this) as AtomicInt

internal val AtomicInt.value: Any
    get() = javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(this) as AtomicInteger
