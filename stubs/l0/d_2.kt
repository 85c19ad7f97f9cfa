// Stands in for PoolingContainer's private listener holder (`R(view)`, its listeners `a`), as ActionRunner's kind 20
// copy of the ViewCompositionStrategy's disposal removes a listener from it; a key event's type (`U`); `O` the close
// icon (Icons.Filled.Close), `S` the search icon; `C` kotlin.ranges' coerceAtMost of a float.
package l0

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.WeakHashMap

object d_2 {
    @JvmStatic
    fun C(value: Float, max: Float): Float = value.coerceAtMost(max)

    /** R8 merged a key event helper in here too: the event's type (2 down, 1 up, 0 other), as the key handlers read it. */
    fun U(event: android.view.KeyEvent): Int = when (event.action) {
        android.view.KeyEvent.ACTION_DOWN -> 2
        android.view.KeyEvent.ACTION_UP -> 1
        else -> 0
    }

    /** Two packed values equal (a TextOverflow compared with Visible, 3). */
    @JvmStatic
    fun L(value: Int, other: Int): Boolean = value == other

    /** kotlin.ranges' until. */
    @JvmStatic
    fun j0(start: Int, end: Int): IntRange = start until end

    private val holders = WeakHashMap<View, Holder>()

    @JvmStatic
    fun O(): ImageVector = Icons.Filled.Close

    /** The search icon (Icons.Filled.Search, `S`). */
    @JvmStatic
    fun S(): ImageVector = Icons.Filled.Search

    @JvmStatic
    fun R(view: View): Holder = synchronized(holders) { holders.getOrPut(view) { Holder() } }

    class Holder {
        @JvmField
        val a = ArrayList<PoolingContainerListener>()
    }
}
