// Media3's common utilities under the lost names DataHolder uses (Assertions, with androidx.core's Preconditions
// check that math/UiHelpers calls `notNull` under the same name; HandlerWrapper, ParsableByteArray,
// TimestampAdjuster), and the bitmap loader that its copy of CacheBitmapLoader wraps: Media3's BitmapLoader, whose
// members it calls decode, load and loadFromMetadata.
package util

import android.net.Uri
import concurrent.ResultFuture
import media.MediaInfo

typealias DefaultHandler = androidx.media3.common.util.HandlerWrapper
typealias ParsableBytes = androidx.media3.common.util.ParsableByteArray
typealias TimeAdjuster = androidx.media3.common.util.TimestampAdjuster

interface ImageLoader {
    fun decode(data: ByteArray): ResultFuture?

    fun load(uri: Uri): ResultFuture?

    fun loadFromMetadata(info: MediaInfo): ResultFuture?
}

object Checks {
    fun <T> checkNotNull(value: T?): T = androidx.media3.common.util.Assertions.checkNotNull(value)

    fun <T> notNull(value: T?, message: String): T = androidx.core.util.Preconditions.checkNotNull(value, message)
}
