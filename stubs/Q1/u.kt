// Media3's MediaCodecSelector under its lost name (getDecoderInfos as `c`), and MediaCodecInfo.
package Q1

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

interface u : MediaCodecSelector {
    fun c(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<*>

    /**
     * Media3 leaves this abstract; here it forwards to c, and the cast checks only that c returned
     * a List.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDecoderInfos(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<MediaCodecInfo> =
        c(mimeType, requiresSecureDecoder, requiresTunnelingDecoder) as List<MediaCodecInfo>
}

typealias m_2 = MediaCodecInfo
