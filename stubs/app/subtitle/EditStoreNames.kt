// DataStore's edit under the name that the radio's country choice (SourceRefreshJob) calls it by (R8's outline of it,
// as app.prefs.editPrefs): the block is a compiled edit block; a forwarder only.
package app.subtitle

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.prefs.editPrefs

suspend fun editStore(store: DataStore<Preferences>, block: Any): Preferences = editPrefs(store, block)
