// The lost name under which PlaylistStoreKt makes its settings keys: DataStore's Preferences.Key, as app.prefs.PrefKey stands for it.
package prefs

typealias PrefKey = app.prefs.PrefKey
