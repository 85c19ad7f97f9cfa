// Stands in for Media3's HlsPlaylistParserFactory (createPlaylistParser as `u` and `y`); the HLS module is refused here.
package O1;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

public interface p_2 {
    ParsingLoadable.Parser<?> u(l_2 multivariantPlaylist, i_2 previousMediaPlaylist);

    ParsingLoadable.Parser<?> y();
}
