/*
 * Turns a kind number into a view model coroutine launch. Kind 0 loads, 1 and 2 toggle with false
 * or true, and any other kind prefetches guide status.
 */
package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ViewModelLaunchAction(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Skips the launch while isLoading is true, so taps during a load start nothing.
            0 -> if (!viewModel.isLoading.value) {
                viewModel.viewModelScope.launch { LoadCoroutine(viewModel)() }
            }
            1 -> viewModel.viewModelScope.launch { ToggleCoroutine(viewModel, false)() }
            2 -> viewModel.viewModelScope.launch { ToggleCoroutine(viewModel, true)() }
            else -> {
                val repository = viewModel.guideRepository
                // Without a guide repository, nothing is launched.
                if (repository != null) {
                    viewModel.viewModelScope.launch { PrefetchCoroutine(repository)() }
                }
            }
        }
    }
}
