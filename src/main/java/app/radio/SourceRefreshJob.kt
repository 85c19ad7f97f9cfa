package app.radio

import app.data.RadioCountryEntity

internal suspend fun RadioViewModel.runSourceRefresh(source: RadioCountryEntity) {
    // Stores source.code as the radio's last chosen country in the settings.
    repository.store.setRadioLastCountry(source.code)
}
