// kotlinx.coroutines' collector of Flow.drop(count) under its lost name, as CollectRemoteJob builds it (a private
// class of the library): the first [count] values are skipped, counted in [skipped]; the others go on to [collector].
package k5

import kotlinx.coroutines.flow.FlowCollector

class t_2<T>(private val skipped: kotlin.jvm.internal.u, private val count: Int, private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (skipped.element >= count) collector.emit(value) else skipped.element++
    }
}
