package graphics.path

import kotlin.jvm.internal.Lambda

/**
 * Callback on a [DownloadTask]: with selector 0 it marks the task dirty and runs its
 * invalidation callback, otherwise it draws the task's root transformed into the given scope.
 */
class PathStep(val targets: DownloadTask, val removeChecked: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (removeChecked) {
            0 -> {
                // The cast throws for any data that is not a Coordinator, even though the value is
                // never used.
                val dataHolder: Coordinator = data as Coordinator
                val taggedHolder: DownloadTask = targets
                // dirty is set before the callback runs, so the callback already sees it set.
                taggedHolder.dirty = true
                taggedHolder.invalidateCallback.invoke()
                return
            }
            else -> {
                val dataHolder: f0.f = data as f0.f
                val temp1: DownloadTask = targets
                val temp2: DragConstants = temp1.root
                val posX: Float = temp1.scaleX
                val posY: Float = temp1.scaleY
                val origin: Long = c0.c_2.b
                val drawContext: androidx.compose.ui.graphics.drawscope.DrawContext = dataHolder.w()
                // The value read here is passed back to G after drawing, and root is drawn between
                // the A transform and the m() call.
                val previousSize: Long = drawContext.u()
                drawContext.r().o()
                (drawContext.u as T2.v_2).A(posX, posY, origin)
                temp2.draw(dataHolder)
                drawContext.r().m()
                drawContext.G(previousSize)
                return
            }
        }
    }
}
