// Stands in for lifecycle's CloseableCoroutineScope (a view model's scope) under its lost name, forwarding to the
// real viewModelScope (`androidx.lifecycle.L_2.j`).
package v1

import kotlinx.coroutines.CoroutineScope

class a_2(scope: CoroutineScope) : CoroutineScope by scope
