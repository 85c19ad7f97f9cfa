// Stands in for Media3's protected BinarySearchSeeker.TimestampSeeker (searchForTimestamp as `c`, onSeekFinished as
// `h`), which MultiTypeHolder's copy of PsBinarySearchSeeker's SCR seeker implements.
package d2;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

public interface i_2 {
    BinarySearchSeeker.TimestampSearchResult c(ExtractorInput input, long targetTimestamp) throws IOException;

    void h();
}
