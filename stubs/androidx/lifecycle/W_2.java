// Stands in for ViewModelStore's private map of view models by key, as SharedState's copy of ViewModelProvider.get reads it,
// and its clear() (`a()`: each view model cleared, then the map), as NavControllerViewModel's copy calls it.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class W_2 {
    public final Map<String, S_2> a = new LinkedHashMap<>();

    public void a() {
        for (S_2 viewModel : a.values()) {
            viewModel.b();
        }
        a.clear();
    }
}
