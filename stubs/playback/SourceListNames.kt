// Media3's MediaSourceList pieces (package-private there) that DataHolder's copy of its ForwardingEventListener
// reads: the list's event handler and analytics listener, a source holder's uid, active period ids and first window
// index; and the events that listener posts, each forwarding one event to the list's listener as Media3 does
// (its arguments are never null there).
// DecoderCounters stands under its lost name.
package playback

import android.util.Pair
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import app.media2.DataHolder
import java.io.IOException

typealias PlaybackCounters = androidx.media3.exoplayer.DecoderCounters

class SourceList(@JvmField val eventHandler: HandlerWrapper, @JvmField val eventListener: AnalyticsCollector)

class MediaSourceHolder(@JvmField val uid: Any) {
    @JvmField val activePeriodIds = ArrayList<MediaPeriodId>()
    @JvmField var firstWindowIndex = 0
}

/** The playlist timeline's count of its child timelines, which the period mapping reads and leaves unused. */
object PlaylistTimeline {
    @JvmField var count = 0
}

private fun listenerOf(holder: DataHolder) = (holder.second as SourceList).eventListener

/** Kind 0: load started, 1: completed, 2: canceled. */
class LoadEventTask(val holder: DataHolder, val ids: Pair<Int, MediaPeriodId?>, val info: LoadEventInfo?, val data: MediaLoadData?, val kind: Int) : Runnable {
    override fun run() {
        val listener = listenerOf(holder)
        when (kind) {
            0 -> listener.onLoadStarted(ids.first, ids.second, info!!, data!!)
            1 -> listener.onLoadCompleted(ids.first, ids.second, info!!, data!!)
            else -> listener.onLoadCanceled(ids.first, ids.second, info!!, data!!)
        }
    }
}

class LoadErrorTask(val holder: DataHolder, val ids: Pair<Int, MediaPeriodId?>, val info: LoadEventInfo?, val data: MediaLoadData?, val error: IOException?, val wasCanceled: Boolean, val kind: Int) : Runnable {
    override fun run() = listenerOf(holder).onLoadError(ids.first, ids.second, info!!, data!!, error!!, wasCanceled)
}

/** Kind 0: downstream format changed, 1: upstream discarded. */
class MediaDataTask(val holder: DataHolder, val ids: Pair<Int, MediaPeriodId?>, val data: MediaLoadData?, val kind: Int) : Runnable {
    override fun run() {
        val listener = listenerOf(holder)
        if (kind == 0) listener.onDownstreamFormatChanged(ids.first, ids.second, data!!) else listener.onUpstreamDiscarded(ids.first, ids.second!!, data!!)
    }
}

/** Kind 0: DRM keys loaded, 1: restored, 2: removed, 3: session released. */
class DrmEventTask(val holder: DataHolder, val ids: Pair<Int, MediaPeriodId?>, val kind: Int) : Runnable {
    override fun run() {
        val listener = listenerOf(holder)
        when (kind) {
            0 -> listener.onDrmKeysLoaded(ids.first, ids.second)
            1 -> listener.onDrmKeysRestored(ids.first, ids.second)
            2 -> listener.onDrmKeysRemoved(ids.first, ids.second)
            else -> listener.onDrmSessionReleased(ids.first, ids.second)
        }
    }
}

class DrmAcquireTask(val holder: DataHolder, val ids: Pair<Int, MediaPeriodId?>, val state: Int, val kind: Int) : Runnable {
    override fun run() = listenerOf(holder).onDrmSessionAcquired(ids.first, ids.second, state)
}

class DrmErrorTask(val holder: DataHolder, val ids: Pair<Int, MediaPeriodId?>, val error: Exception?, val kind: Int) : Runnable {
    override fun run() = listenerOf(holder).onDrmSessionManagerError(ids.first, ids.second, error!!)
}
