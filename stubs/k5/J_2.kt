// Stands in for the StateFlow that stateIn returns (kotlinx.coroutines.flow's ReadonlyStateFlow) under its lost
// name, forwarding to the real one (`O_2.o`).
package k5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class J_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
