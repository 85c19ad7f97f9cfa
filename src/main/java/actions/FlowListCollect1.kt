/*
 * Collects the provider's action flow into a new empty list buffer, passing each emission to a
 * ListUpdateCollector built with the target state and selector 1.
 */
package actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FlowListCollect1(
    private val source: ActionFlowProvider<Any?>,
    private val target: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val buf = ArrayList<Any?>()
        val collector = ListUpdateCollector(buf, target, 1)
        source.getActions().collect(collector)
    }
}
