// Media3's media source events under their lost names: the period id and load info point at Media3; the listener
// stands here with the nullable parameters that DataHolder's copy of MediaSourceList's forwarding listener
// overrides (Media3's own MediaSourceEventListener takes them non-null).
package mediasource

import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

typealias PeriodId = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
typealias LoadInfo = androidx.media3.exoplayer.source.LoadEventInfo

interface SourceEventListener {
    fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaLoadData?)

    fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaLoadData?)

    fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaLoadData?)

    fun onLoadError(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaLoadData?, error: IOException?, wasCanceled: Boolean)

    fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, mediaData: MediaLoadData?)

    fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, mediaData: MediaLoadData?)
}
