// Stands in for Media3's RTSP media source factory (media3-exoplayer-rtsp is refused here): Media3's own unsupported
// factory, so an RTSP source fails as it did without the module.
package androidx.media3.exoplayer.rtsp

import androidx.media3.exoplayer.source.MediaSource

class RtspMediaSource {
    class Factory : MediaSource.Factory by MediaSource.Factory.UNSUPPORTED
}
