// A lost static of the merged holder h3.t_2 that DispatchAdapter's process calls; nothing in the tree says what it does.
// `e` is Compose's Dialog(onDismissRequest, properties, content) in its compiled form; `D` the back arrow icon.
package h3;

public final class t_2 {
    public static androidx.compose.ui.graphics.vector.ImageVector D() {
        return androidx.compose.material.icons.filled.GuideIconsKt.getArrowBack(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    public static void e(kotlin.jvm.functions.Function0 onDismiss, androidx.compose.ui.window.DialogProperties properties,
            kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.ui.window.AndroidDialog_androidKt.Dialog(onDismiss, properties, content, composer, 0, 0);
    }

    public static void R(Object target, Object state) {
    }
}
