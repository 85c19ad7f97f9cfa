// Stands in for an R8-merged holder under a lost name; here its member `X`, rememberSaveable(inputs, saver, key, init)
// in its compiled form (a null saver or key takes its default), and `W`, rememberSaveable(inputs, saver, init);
// `c` the static cache of the lock-open icon that ItemContent2 builds; `G` a material icon that can't be told (a plain placeholder: the icons are not served); `a` the station screen's tag
// chip row (ui.TagChipRow) in its compiled form; `g` the home screen's guide dialog (app.ui.GuideDialog) as HomeScreen calls it;
// `Z` ui-text's resolveDefaults(style, layoutDirection).
package f3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    public static androidx.compose.ui.text.TextStyle Z(androidx.compose.ui.text.TextStyle style,
            androidx.compose.ui.unit.LayoutDirection layoutDirection) {
        return androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, layoutDirection);
    }

    public static <T> T X(Object[] inputs, Saver<T, ? extends Object> saver, String key, Function0<? extends T> init,
            Composer composer, int changed) {
        int defaults = (saver == null ? 2 : 0) | (key == null ? 4 : 0);
        return RememberSaveableKt.<T>rememberSaveable(inputs, saver, key, init, composer, changed, defaults);
    }

    public static <T> T W(Object[] inputs, Saver<T, ? extends Object> saver, Function0<? extends T> init, Composer composer) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, null, init, composer, 0, 4);
    }

    public static void g(app.data.Channel channel, app.playlist2.NowNextPair window, app.playlist2.PlaylistRepository repository,
            String channelRef, parental.PinGuard pinGuard, kotlin.jvm.functions.Function0<kotlin.Unit> onClose, String message,
            java.util.List<?> programmes, boolean showProgrammes, Composer composer, int changed) {
        app.ui.HomeDialogsKt.GuideDialog(channel, window, repository, channelRef, pinGuard, onClose, message, programmes,
            showProgrammes, composer, changed);
    }

    public static ImageVector c;

    public static ImageVector G() {
        return androidx.compose.material.icons.IconsKt.placeholderIcon("f3.a_2.G");
    }

    /** Media3's BitmapUtil.decode of [length] bytes of [data] (`v`). */
    public static android.graphics.Bitmap v(int length, byte[] data) throws java.io.IOException {
        return androidx.media3.datasource.BitmapUtil.decode(data, length, null);
    }

    public static void a(java.util.List chips, String selectedKey, kotlin.jvm.functions.Function1 onSelect,
            androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ui.TagChipKt.TagChipRow(chips, selectedKey, onSelect, androidx.compose.ui.Modifier.Companion, composer, 0, 1);
    }
}
