// An R8-merged class under a lost name; its `r0` is Room's CoroutinesRoom.execute of a read outside a transaction.
package app.media2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object e_2 {
    suspend fun <R> r0(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, signal, callable)
}
