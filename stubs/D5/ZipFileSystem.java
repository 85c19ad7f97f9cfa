// Okio's ZipFileSystem as ActionDispatcher's copy of Okio's zip opening builds it: Okio's own file system over the
// zip's entries (its constructor is internal to Okio, and this copy reads no comment).
package D5;

import java.util.Map;
import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;

public final class ZipFileSystem extends ForwardingFileSystem {
    @SuppressWarnings("unchecked")
    public ZipFileSystem(Path zipPath, FileSystem fileSystem, Map entries) {
        super(new okio.ZipFileSystem(zipPath, fileSystem, entries, null));
    }
}
