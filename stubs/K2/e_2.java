// Stands in for Media3's WavHeaderReader.ChunkHeader (private there), which ListUtil's copies of skipToChunk and checkFileType peek: a RIFF chunk's id and size.
package K2;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

public final class e_2 {
    public final int a;
    public final long b;

    private e_2(int id, long size) {
        a = id;
        b = size;
    }

    /** Reads the 8-byte header at the peek position: the id (big-endian) and the size (little-endian). */
    public static e_2 c(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int id = scratch.readInt();
        return new e_2(id, scratch.readLittleEndianUnsignedInt());
    }
}
