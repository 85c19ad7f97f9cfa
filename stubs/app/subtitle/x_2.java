// Stands in for an R8-merged class under a lost name; here its member `N`, Compose's stringResource(id) in its compiled
// form, as the hand-compiled screens call it.
package app.subtitle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class x_2 {
    private x_2() {
    }

    public static String N(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
