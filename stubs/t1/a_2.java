// Stands in for lifecycle's CreationExtras.Empty under its lost name (`u`, its instance).
package t1;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    public static final CreationExtras u = CreationExtras.Empty.INSTANCE;

    private a_2() {
    }
}
