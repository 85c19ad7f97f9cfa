// Stand in for Media3 MediaCodecVideoRenderer's members that its VideoSink.Listener reads (output surface, event
// dispatcher with its private handler, first-frame flag, dropped-buffer counters), the listener itself
// (SinkListener: onFrameDropped, onFirstFrameRendered under the names TaggedHolder gives them) and the
// dispatcher's rendered-first-frame task.
package app.video

import android.os.Handler

class VideoRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    @JvmField var outputSurface: Any? = null
    @JvmField var firstFrameRendered = false
    @JvmField var droppedBuffers = 0

    fun updateDroppedCounters(droppedInputBuffers: Int, droppedDecoderBuffers: Int) {
        droppedBuffers += droppedInputBuffers + droppedDecoderBuffers
    }

    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: ((Any?, Long) -> Unit)?)
}

class RenderedFrameTask(
    private val dispatcher: VideoRenderer.EventDispatcher,
    private val surface: Any?,
    private val elapsed: Long,
) : Runnable {
    override fun run() {
        dispatcher.listener?.invoke(surface, elapsed)
    }
}

interface SinkListener {
    fun resetPosition()

    fun getElapsedRealtime()
}

/** A lost interface of TaggedHolder that none of its roles overrides a member of. */
interface SegmentSource
