// Lost statics of the merged holder h3.t_2: `R`, which DispatchAdapter's process calls (nothing in the tree says what it
// does); `a` activity-compose's BackHandler(enabled, onBack) in its compiled form, and `f` the home screen's drawer
// (app.closer.DrawerOverlay, through its compiled form ui.DrawerOverlay), as HomeScreen calls them; `e` Compose's Dialog(onDismissRequest, properties, content) in its compiled
// form; `D` the back arrow icon, `E` the radio row's placeholder icon; `q` Okio's buffer(source).
package h3;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import app.ui.ConnectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class t_2 {
    public static androidx.compose.ui.graphics.vector.ImageVector D() {
        return androidx.compose.material.icons.filled.GuideIconsKt.getArrowBack(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** The radio row's placeholder icon (`E`): a plain one, as the other material icons here. */
    public static androidx.compose.ui.graphics.vector.ImageVector E() {
        return androidx.compose.material.icons.IconsKt.placeholderIcon("h3.t_2.E");
    }

    public static void e(kotlin.jvm.functions.Function0 onDismiss, androidx.compose.ui.window.DialogProperties properties,
            kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismiss, properties, content, composer, 0, 0);
    }

    public static void a(boolean enabled, Function0<Unit> onBack, Composer composer, int changed) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, 0);
    }

    public static void f(ConnectionState plan, boolean favoritesSelected, boolean showPlans, Function1<Object, Unit> onSelectPlan,
            Function0<Unit> onFavorites, Function0<Unit> onMainMenu, Function0<Unit> onDownloads, Function0<Unit> onLock,
            Function0<Unit> onSettings, Function0<Unit> onExit, Function0<Unit> onDismiss, Composer composer, int changed, int defaults) {
        ui.DetailDrawerPartsKt.DrawerOverlay(plan, favoritesSelected, showPlans, onSelectPlan, onFavorites, onMainMenu, onDownloads, onLock,
            onSettings, onExit, onDismiss, composer, changed, defaults);
    }

    public static void R(Object target, Object state) {
    }

    /** Guava's Ints.asList (`o`). */
    public static java.util.List<Integer> o(int[] values) {
        return com.google.common.primitives.Ints.asList(values);
    }

    /** Okio's buffer(source) (`q`). */
    public static okio.BufferedSource q(okio.Source source) {
        return okio.Okio.buffer(source);
    }
}
