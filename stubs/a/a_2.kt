@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // TextUnit's pack is ui-unit's @PublishedApi internal

// Stands in for foundation's internal TextFieldSelectionHandle (merged under a lost name), called by ScaledContentLambda's restart branch 2,
// Guava's package-private MathPreconditions.checkNonNegative (`g`), called by MediaUtils' copy of LongMath.gcd,
// Room's DBUtil.query without cursor copy or cancellation signal (`M`), as the Room-generated query callables call it,
// ui-unit's TextUnit isUnspecified (`A`) and pack (`G`, unit type and value), as UiScaleUtils calls them, and `e`, the
// static cache of the share icon that the recordings' share button builds (IconSlotLambda), and Room's
// withTransaction (`R`), as AppStartupJob runs its catalogue block in one.
package a

import androidx.compose.runtime.Composer
import android.database.Cursor
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.pack
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteQuery

object a_2 {
    @JvmField
    var e: androidx.compose.ui.graphics.vector.ImageVector? = null

    fun d(isStartHandle: Boolean, direction: ResolvedTextDirection, manager: F.H, composer: Composer, changed: Int) {}

    fun g(role: String, x: Long): Long {
        require(x >= 0) { "$role ($x) must be >= 0" }
        return x
    }

    @JvmStatic
    fun M(database: RoomDatabase, sqlQuery: SupportSQLiteQuery): Cursor = query(database, sqlQuery, false, null)

    /** Room's RoomDatabase.withTransaction: [block] runs in one transaction on [database]. */
    suspend fun <T> R(database: RoomDatabase, block: suspend () -> T): T = database.withTransaction(block)

    @JvmStatic
    fun A(unit: TextUnit): Boolean = unit.isUnspecified

    @JvmStatic
    fun G(unitType: Long, value: Float): TextUnit = pack(unitType, value)
}
