// kotlinx.coroutines.flow.StateFlow under its lost package k5, as Java bodies type their locals by it (RefreshJob's
// listing); the lost StateFlowImpl (`c0_2`) is one.
package k5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface StateFlow<T> : kotlinx.coroutines.flow.StateFlow<T>
