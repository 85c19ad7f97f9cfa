// Names that the radio's country choice (SourceRefreshJob) gives the tree's members: a context's settings store
// (`dataStore`) is its toScope(), and the edit block takes no frame (SetOptionalStringPref's); forwarders only.
package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

fun Context.toScope(): DataStore<Preferences> = dataStore

fun SetOptionalStringPref(value: String?): SetOptionalStringPref = SetOptionalStringPref(value, null)
