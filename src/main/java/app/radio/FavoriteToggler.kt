/*
 * Removes the given station's code from favorites. The stations loading flag is raised for the
 * call, and the previous error is cleared before any new failure is shown.
 */
package app.radio

import app.media2.DataHolder2
import app.data.RadioCountryEntity
import radio.api.FailureResult
import radio.api.removeFavorite

internal class FavoriteToggler(
    private val viewModel: RadioViewModel,
    private val repository: DataHolder2,
    private val station: RadioCountryEntity,
) {
    suspend operator fun invoke() {
        viewModel.isStationsLoading.value = true
        viewModel.viewStateValue.value = null
        val result = repository.removeFavorite(station.code)
        if (result is FailureResult) {
            viewModel.viewStateValue.value = result.error
        }
        viewModel.isStationsLoading.value = false
    }
}
