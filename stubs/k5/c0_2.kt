// Stands in for kotlinx.coroutines.flow's StateFlowImpl under its lost name: the MutableStateFlow that
// MutableStateFlow(value) makes (`O_2.c`), forwarding to the real one, with setValue under its lost name `i` and
// updateState under `j` (TokenManager's `backingOff` is one around its flow).
package k5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class c0_2<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow, StateFlow<T> {
    fun i(value: T) {
        flow.value = value
    }

    /** Sets [value]; with an [expected] value, only while the flow holds it. */
    @Suppress("UNCHECKED_CAST")
    fun j(expected: Any?, value: T): Boolean {
        if (expected == null) {
            flow.value = value
            return true
        }
        return flow.compareAndSet(expected as T, value)
    }
}
