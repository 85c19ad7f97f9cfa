package app.account

import kotlinx.coroutines.CoroutineScope

/**
 * HomeViewModel's start: the stored device name into pendingTextView (StateFlowEmitter), then the
 * account summary into accountState (AccountStatusFetcher; errorFlow, which the view model declares
 * after its init block, is read only after the fetch's first suspension).
 */
internal class HomeInitCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StateFlowEmitter(viewModel)()
        AccountStatusFetcher(viewModel).run()
    }
}
