// The settings store under the name that StringTaskLauncher gives it (the compiled getter of the store's
// delegate): a context's `dataStore`; a forwarder only.
package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

fun settingsDataStore(context: Context): DataStore<Preferences> = context.dataStore
