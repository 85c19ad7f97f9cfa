// Stands in for ui's StringResources_androidKt under the lost name of the holder R8 merged it into:
// `N` a string, `M` a formatted string.
package k4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class x_2 {
    private x_2() {
    }

    public static String N(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String M(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 64);
    }
}
