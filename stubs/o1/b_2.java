// Stands in for DataStore's MutablePreferences under its lost name (the receiver of the settings' edit blocks; Java has
// no alias and the library's class is final): it wraps the preferences of one edit. d is remove, e set, a the map,
// b the check that the preferences are still open to edits.
package o1;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.prefs.PrefKey;
import java.util.Map;

public class b_2 {
    public final MutablePreferences preferences;
    public final Map<Preferences.Key<?>, Object> a;

    public b_2(MutablePreferences preferences) {
        this.preferences = preferences;
        this.a = preferences.getPreferencesMap$datastore_preferences_core();
    }

    public final void b() {
        preferences.checkNotFrozen$datastore_preferences_core();
    }

    public final Object d(PrefKey key) {
        return preferences.remove(key.key());
    }

    public final void e(PrefKey key, Object value) {
        preferences.set(key.key(), value);
    }
}
