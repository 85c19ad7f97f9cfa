// Stands in for PoolingContainer's private listener holder (`R(view)`, its listeners `a`), as ActionRunner's kind 20
// copy of the ViewCompositionStrategy's disposal removes a listener from it.
package l0

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import java.util.WeakHashMap

object d_2 {
    private val holders = WeakHashMap<View, Holder>()

    @JvmStatic
    fun R(view: View): Holder = synchronized(holders) { holders.getOrPut(view) { Holder() } }

    class Holder {
        @JvmField
        val a = ArrayList<PoolingContainerListener>()
    }
}
