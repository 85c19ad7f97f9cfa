/*
 * Stores the current wall-clock time through the repository and publishes the returned value.
 */
package app.radio

internal class LastUpdateRecorder(
    private val viewModel: RadioViewModel,
) {
    suspend operator fun invoke() {
        viewModel.lastUpdate.value = viewModel.repository.recordUpdate(System.currentTimeMillis())
    }
}
