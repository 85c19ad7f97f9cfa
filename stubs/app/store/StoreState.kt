// Stand in for DataStore's internal State classes (UnInitialized, Data, ReadException, Final) and the DataStore
// delegate (its updateData as `collect`, its data flow) that TaggedHolder's copy of the in-memory cache reads.
package app.store

import app.flow.DataStream

sealed class StoreState(@JvmField val version: Int)

object Uninitialized : StoreState(-1)

class Loaded(val value: Any?, version: Int) : StoreState(version)

class ReadFailed(val error: Throwable, version: Int) : StoreState(version)

class Closed(val error: Throwable) : StoreState(Int.MAX_VALUE)

interface LoadSink {
    suspend fun collect(transform: suspend (Any?) -> Any?): Any?

    fun getData(): DataStream
}
