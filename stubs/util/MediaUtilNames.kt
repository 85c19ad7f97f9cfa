// Media3's common utilities under the lost names DataHolder uses (Assertions, HandlerWrapper, ParsableByteArray,
// TimestampAdjuster), and the bitmap loader that its copy of CacheBitmapLoader wraps: Media3's BitmapLoader, whose
// members it calls decode, load and loadFromMetadata.
package util

import android.net.Uri
import concurrent.ResultFuture
import media.MediaInfo

typealias Checks = androidx.media3.common.util.Assertions
typealias DefaultHandler = androidx.media3.common.util.HandlerWrapper
typealias ParsableBytes = androidx.media3.common.util.ParsableByteArray
typealias TimeAdjuster = androidx.media3.common.util.TimestampAdjuster

interface ImageLoader {
    fun decode(data: ByteArray): ResultFuture?

    fun load(uri: Uri): ResultFuture?

    fun loadFromMetadata(info: MediaInfo): ResultFuture?
}
