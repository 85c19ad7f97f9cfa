// Points the lost name of Room's CoroutinesRoom.execute (a read outside a transaction) at it, and stands in for Guava's
// ToStringHelper.ValueHolder (a linked list of values), as ElementWrapper's copy of ToStringHelper walks it.
package support

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object QueryRunner {
    suspend fun execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): Any? =
        CoroutinesRoom.execute(db, false, signal, callable)
}

class ValueNode(val kind: Int, val omit: Boolean) {
    var value: Any? = null
    var next: Any? = null
}
