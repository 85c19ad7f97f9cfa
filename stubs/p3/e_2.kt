// An R8-merged class under a lost name: its `C0` is the app's search normalisation (AppUtils.normalizeForSearch);
// its `r0` is Room's CoroutinesRoom.execute of a read outside a transaction, `s0` of a write in one; `d` packs a CornerRadius (the function) or caches an icon (the field).
package p3

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.media2.AppUtils
import java.util.concurrent.Callable

object e_2 {
    /** CornerRadius(x, y)'s packed value (`d`). */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun d(x: Float, y: Float): Long = androidx.compose.ui.geometry.CornerRadius(x, y).packedValue

    /** TextIconLambda's grid icon, built on first use (`d`). */
    @JvmField
    var d: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** ComposableItemLambda's Add icon, built on first use (`b`). */
    @JvmField
    var b: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic
    fun C0(text: String): String = AppUtils.normalizeForSearch(text)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun <R> r0(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): R =
        CoroutinesRoom.execute(db, false, signal, callable) as R

    /** Room's CoroutinesRoom.execute of a write in a transaction (`s0`): the callable's answer. */
    @JvmStatic
    suspend fun s0(db: RoomDatabase, callable: Callable<*>): Any? =
        CoroutinesRoom.execute(db, true, callable)
}
