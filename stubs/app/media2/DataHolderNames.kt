@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// The members that DataHolder's library copies call under other names than the libraries give them: Media3's
// ParsableByteArray.skipBytes (skip), WorkManager's executeOnTaskThread (execute), Room's
// bindString with the value first, core's AutofillIdCompat.toAutofillId (value), and CanvasDrawScope's internal draw
// parameters (params: the size packed in a Long, the canvas).
package app.media2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.core.view.autofill.AutofillIdCompat
import androidx.media3.common.util.ParsableByteArray
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.utils.taskexecutor.TaskExecutor

fun ParsableByteArray.skip(bytes: Int) = skipBytes(bytes)

fun TaskExecutor.execute(task: Runnable) = executeOnTaskThread(task)

fun RoomSQLiteQuery.bindString(value: String?, index: Int) = if (value == null) bindNull(index) else bindString(index, value)

val AutofillIdCompat?.value: Any get() = this!!.toAutofillId()

class DrawParamsView(private val scope: CanvasDrawScope) {
    var size: Long
        get() = scope.drawParams.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL) }
        set(value) {
            scope.drawParams.size = Size(Float.fromBits((value shr 32).toInt()), Float.fromBits(value.toInt()))
        }

    val canvas: Canvas get() = scope.drawParams.canvas
}

val CanvasDrawScope.params: DrawParamsView get() = DrawParamsView(this)
