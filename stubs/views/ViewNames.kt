// RecyclerView's ViewBoundsCheck.Callback (package-private there) that DataHolder's copy of ViewBoundsCheck reads,
// and the draw transform that its copy of CanvasDrawScope's draw context holds (kind 17 over that context).
package views

import android.view.View

interface BoundsCallback {
    fun getChildAt(index: Int): View

    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(view: View): Int

    fun getChildEnd(view: View): Int
}

class ScopeTransform(@JvmField val kind: Int, @JvmField val context: Any?)
