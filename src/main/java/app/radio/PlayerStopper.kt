/*
 * Stops the view model's player when invoked as a suspending call.
 */
package app.radio

internal class PlayerStopper(
    private val viewModel: RadioViewModel,
) {
    suspend operator fun invoke() {
        viewModel.player.stop()
    }
}
