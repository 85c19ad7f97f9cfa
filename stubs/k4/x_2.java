// Stands in for an R8-merged class under a lost name (the one that app.subtitle.x_2 names too); here its member `N`,
// Compose's stringResource(id) in its compiled form.
package k4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class x_2 {
    private x_2() {
    }

    public static String N(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
