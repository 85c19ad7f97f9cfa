// Stands in for the Compose runtime's internal CompositionScopedCoroutineScopeCanceller under its lost
// name: the remembered holder of rememberCoroutineScope's scope (`t`), which cancels the scope when it
// leaves the composition.
package L

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class z_2(@JvmField val t: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = t.cancel()

    override fun onAbandoned() = t.cancel()
}
