/*
 * Seeds the country list while raising the loading flag and showing any seeding error. Then,
 * unless an entry is playing or a favorite update is running, it picks a country from the saved
 * setting or the view model's default and selects it.
 */
package app.radio

import app.media2.DataHolder2
import kotlinx.coroutines.flow.first
import radio.api.FailureResult
import radio.api.getCountriesFlow

internal class CountrySelector(
    private val viewModel: RadioViewModel,
    private val repository: DataHolder2,
) {
    suspend operator fun invoke() {
        viewModel.isLoadingFlag.value = true
        viewModel.viewStateValue.value = null
        val seeded = repository.seedCountries()
        // A seeding failure is shown but does not stop the selection steps below.
        if (seeded is FailureResult) {
            viewModel.viewStateValue.value = seeded.error
        }
        viewModel.isLoadingFlag.value = false

        // Seeding still runs in these cases; only the automatic selection is skipped.
        if (viewModel.currentlyPlayingEntry2.value != null || viewModel.isFavoriteUpdating.value) return

        val allCountries = repository.getCountriesFlow().first()
        val settings = viewModel.repository.appSettings.first()
        val persistedCode = settings.radioLastCountry
        val fallbackCode = viewModel.selectedCountry()

        // Prefer the last saved country, then fall back to the default one.
        val country = persistedCode?.takeIf { it.isNotBlank() }?.let { code ->
            allCountries.firstOrNull { it.code.equals(code, ignoreCase = true) }
        } ?: fallbackCode?.takeIf { it.isNotBlank() }?.let { code ->
            allCountries.firstOrNull { it.code.equals(code, ignoreCase = true) }
        }

        // Codes match case-insensitively, so a saved "de" matches "DE". If the saved code is blank
        // or matches no country, the default is tried. If neither gives a match, nothing is
        // selected.
        if (country != null) {
            viewModel.selectCountry(country, false)
        }
    }
}
