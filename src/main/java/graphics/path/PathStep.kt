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
                val dataHolder: androidx.compose.ui.graphics.drawscope.DrawScope = data as androidx.compose.ui.graphics.drawscope.DrawScope
                val temp1: DownloadTask = targets
                val temp2: DragConstants = temp1.root
                val posX: Float = temp1.scaleX
                val posY: Float = temp1.scaleY
                val origin: androidx.compose.ui.geometry.Offset = androidx.compose.ui.geometry.Offset.Zero
                val drawContext: androidx.compose.ui.graphics.drawscope.DrawContext = dataHolder.drawContext
                // The value read here is passed back to G after drawing, and root is drawn between
                // the A transform and the m() call.
                val previousSize: androidx.compose.ui.geometry.Size = drawContext.size
                drawContext.canvas.save()
                drawContext.transform.scale(posX, posY, origin)
                temp2.draw(dataHolder)
                drawContext.canvas.restore()
                drawContext.size = previousSize
                return
            }
        }
    }
}
