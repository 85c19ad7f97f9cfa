// Stands in for Media3's FilteringManifestParser under the merged class (kind 7) MultiTypeHolder's copy of
// FilteringHlsPlaylistParserFactory builds: the manifest parsed, then filtered to the stream keys.
package app.media2

import android.net.Uri
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.FilterableManifest
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

class FilteringParser(private val parser: ParsingLoadable.Parser<*>, val kind: Int, private val streamKeys: List<*>) : ParsingLoadable.Parser<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun parse(uri: Uri, inputStream: InputStream): Any {
        val manifest = parser.parse(uri, inputStream)
        return if (streamKeys.isEmpty() || manifest !is FilterableManifest<*>) manifest else manifest.copy(streamKeys as List<StreamKey>) as Any
    }
}
