// Stands in for an R8-merged holder under a lost name; here its member `D`, Room's CursorUtil.getColumnIndexOrThrow,
// as the Room-generated query callables call it.
package Z4;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class a_2 {
    public static int D(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
