/*
 * Stores the source's code as an optional string preference in the store's context scope.
 */
package app.radio

import app.data.RadioCountryEntity
import app.data.SetOptionalStringPref
import app.data.toScope
import app.subtitle.editStore

internal suspend fun RadioViewModel.runSourceRefresh(source: RadioCountryEntity) {
    editStore(repository.store.context.toScope(), SetOptionalStringPref(source.code))
}
