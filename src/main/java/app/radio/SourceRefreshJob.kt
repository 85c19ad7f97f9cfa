package app.radio

import app.prefs.editPrefs
import app.data.RadioCountryEntity
import app.data.SetOptionalStringPref
import app.data.dataStore

internal suspend fun RadioViewModel.runSourceRefresh(source: RadioCountryEntity) {
    // Stores source.code as the radio's last chosen country in the settings store.
    editPrefs(repository.store.context.dataStore, SetOptionalStringPref(source.code, null))
}
