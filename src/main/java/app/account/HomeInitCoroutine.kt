package app.account

import kotlinx.coroutines.CoroutineScope

/** HomeViewModel's start: the stored device name into pendingTextView (StateFlowEmitter). */
internal class HomeInitCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StateFlowEmitter(viewModel)()
    }
}
