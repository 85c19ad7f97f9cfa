// Stands in for Compose's AndroidCompositionLocals_androidKt under its lost name: `a` LocalConfiguration,
// `b` LocalContext, `c()` LocalContext.
package t0;

import android.content.Context;
import android.content.res.Configuration;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class P_2 {
    public static final ProvidableCompositionLocal<Configuration> a = AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final ProvidableCompositionLocal<Context> b = AndroidCompositionLocals_androidKt.getLocalContext();

    private P_2() {
    }

    public static ProvidableCompositionLocal<Context> c() {
        return b;
    }
}
