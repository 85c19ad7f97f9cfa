// Stands in for Media3's package-private OggSeeker: createSeekMap `a`, startSeek `c`, read `d`.
package d2;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

public interface g_2 {
    SeekMap a();

    void c(long targetGranule);

    long d(ExtractorInput input);
}
