// Stands in for DataStore's MutablePreferences under the lost name that the settings' edit blocks cast their receiver to
// (put is set, remove remove). The same edit's wrapper as o1.b_2, the other lost name of that class, so that one receiver
// answers both names.
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

public class PrefsEditor extends o1.b_2 {
    public PrefsEditor(MutablePreferences preferences) {
        super(preferences);
    }

    public final void put(PrefKey key, Object value) {
        e(key, value);
    }

    public final Object remove(PrefKey key) {
        return d(key);
    }
}
