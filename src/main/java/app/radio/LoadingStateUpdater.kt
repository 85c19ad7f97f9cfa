package app.radio

import app.data.RadioCountryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import radio.api.FailureResult
import radio.api.SeedStationsIfEmpty

internal suspend fun RadioViewModel.loadSourceState(source: RadioCountryEntity) {
    recentLoadingState.value = true
    // Seeding runs on the IO dispatcher. Only a failure updates the error text, and success keeps
    // the earlier value.
    val result = withContext(Dispatchers.IO) {
        radio.api.SeedStationsIfEmpty(source.code)
    }
    if (result is FailureResult) {
        viewStateValue.value = result.error
    }
    recentLoadingState.value = false
}
