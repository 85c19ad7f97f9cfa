// Stands in for Media3's HLS media source factory (media3-exoplayer-hls is refused here): Media3's own unsupported
// factory, so an HLS source fails as it did without the module.
package androidx.media3.exoplayer.hls

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource

class HlsMediaSource {
    class Factory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory by MediaSource.Factory.UNSUPPORTED
}
