// DataStore's edit as the first commit calls it on its edit blocks (R8's outline of it stands in the guide screen's file,
// app.subtitle.ScreenComposables.edit): the block, a compiled suspend lambda, gets the edit's preferences as the
// lost-named receiver it casts to (PrefsEditor, also o1.b_2) and the continuation as O4.d_2.
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
suspend fun editPrefs(store: DataStore<Preferences>, block: Any): Preferences = store.edit { prefs ->
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        (block as (Any?, Any?) -> Any?).invoke(PrefsEditor(prefs), O4.d_2.of(continuation))
    }
}
