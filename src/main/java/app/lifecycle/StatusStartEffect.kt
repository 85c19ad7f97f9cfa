package app.lifecycle

import app.monitor.StatusViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The account's state is checked at the start, then again every check interval of the settings. */
class StatusStartEffect(
    private val viewModel: StatusViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            while (true) {
                viewModel.check()
                delay(viewModel.settings.store.checkIntervalMs())
            }
        }
    }
}
