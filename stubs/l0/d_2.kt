// Stands in for PoolingContainer's private listener holder (`R(view)`, its listeners `a`), as ActionRunner's kind 20
// copy of the ViewCompositionStrategy's disposal removes a listener from it; `O` the close icon (Icons.Filled.Close).
package l0

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.WeakHashMap

object d_2 {
    private val holders = WeakHashMap<View, Holder>()

    @JvmStatic
    fun O(): ImageVector = Icons.Filled.Close

    @JvmStatic
    fun R(view: View): Holder = synchronized(holders) { holders.getOrPut(view) { Holder() } }

    class Holder {
        @JvmField
        val a = ArrayList<PoolingContainerListener>()
    }
}
