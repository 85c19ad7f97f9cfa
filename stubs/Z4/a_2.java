// Stands in for an R8-merged holder under a lost name; here its member `D`, Room's CursorUtil.getColumnIndexOrThrow,
// as the Room-generated query callables call it, and `p`, Room's databaseBuilder, as WorkDatabase's creation calls it
// (its builder is U2.q_2), and `b`, the static cache of the edit icon that the recordings' rename button builds
// (IconSlotLambda), `w`, `b(offset, size)` and `e` the text field's and drag and drop's calls of DispatchLambda2 kinds
// 2 and 11 (see TextDrawCalls), `f` navigation-compose's private createNavController (its NavControllerSaver's restore,
// ActionLambda2 kind 4; read by reflection), and `F`, a material icon that can't be told (a plain placeholder: the icons are not served).
package Z4;

import android.content.Context;
import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class a_2 {
    public static androidx.compose.ui.graphics.vector.ImageVector b;

    public static androidx.compose.ui.graphics.vector.ImageVector F() {
        return androidx.compose.material.icons.IconsKt.placeholderIcon("Z4.a_2.F");
    }

    public static androidx.navigation.NavHostController f(Context context) {
        try {
            java.lang.reflect.Method create = androidx.navigation.compose.NavHostControllerKt.class
                    .getDeclaredMethod("createNavController", Context.class);
            create.setAccessible(true);
            return (androidx.navigation.NavHostController) create.invoke(null, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int D(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static U2.q_2 p(Context context, Class<? extends androidx.room.RoomDatabase> klass, String name) {
        return new U2.q_2(context, klass, name);
    }

    public static void w(java.util.List<androidx.compose.ui.text.ParagraphInfo> list, long range, kotlin.jvm.functions.Function1<Object, kotlin.Unit> action) {
        TextDrawCalls.findParagraphs(list, range, action::invoke);
    }

    public static androidx.compose.ui.geometry.Rect b(long offset, long size) {
        return TextDrawCalls.rect(offset, size);
    }

    public static boolean e(androidx.compose.ui.Modifier.Node node, long position) {
        return TextDrawCalls.contains(node, position);
    }
}
