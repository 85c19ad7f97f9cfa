/*
 * Loads the view model's preferences, then passes them to pendingTextFlow.i.
 */
package app.account

internal class StateFlowEmitter(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.pendingTextFlow.i(viewModel.preferences.load())
    }
}
