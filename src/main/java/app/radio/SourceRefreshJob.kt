package app.radio

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.data.RadioCountryEntity
import app.data.SetOptionalStringPref
import app.data.dataStore

internal suspend fun RadioViewModel.runSourceRefresh(source: RadioCountryEntity) {
    // Stores source.code as the radio's last chosen country in the settings store.
    @Suppress("UNCHECKED_CAST")
    repository.store.context.dataStore.edit(SetOptionalStringPref(source.code, null) as suspend (MutablePreferences) -> Unit)
}
