// The lost names of a MutableStateFlow (DataStore's in-memory state), its Flow and its creation.
package app.flow

typealias AtomicState = kotlinx.coroutines.flow.MutableStateFlow<Any?>

typealias DataStream = kotlinx.coroutines.flow.Flow<Any?>

object StateFactory {
    fun create(value: Any?): AtomicState = kotlinx.coroutines.flow.MutableStateFlow(value)
}
