// Media3's video renderer listener under its lost name, and the event that its EventDispatcher copy posts with the
// decoder counters (kind 0: enabled, else disabled), as the dispatcher posts it to the listener.
package render

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.media2.DataHolder

typealias RenderListener = VideoRendererEventListener

class CountersTask(val holder: DataHolder, val counters: DecoderCounters, val kind: Int) : Runnable {
    override fun run() {
        counters.ensureUpdated()
        val listener = holder.second as VideoRendererEventListener
        if (kind == 0) listener.onVideoEnabled(counters) else listener.onVideoDisabled(counters)
    }
}
