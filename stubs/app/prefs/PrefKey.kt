// Stands in for DataStore's Preferences.Key under the lost name that PlaylistStoreKt and the settings' edit blocks
// give it (Java has no alias, and the Java blocks name it as a type): a key's name, and DataStore's key of that name
// (DataStore tells keys apart by name only). The operators let Kotlin edits write and remove under it.
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class PrefKey(val name: String) {
    /** DataStore's key of this name, typed as its reader wants. */
    @Suppress("UNCHECKED_CAST")
    fun <T> key(): Preferences.Key<T> = stringPreferencesKey(name) as Preferences.Key<T>

    override fun equals(other: Any?): Boolean = other is PrefKey && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}

/** A null value removes the key, as MutablePreferences.set does. */
operator fun MutablePreferences.set(key: PrefKey, value: Any?) = set(key.key<Any?>(), value)

fun MutablePreferences.remove(key: PrefKey): Any? = remove(key.key<Any?>())
