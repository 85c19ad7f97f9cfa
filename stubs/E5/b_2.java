// Okio's zip reading helpers (okio.internal.ZipFiles) under their lost names, as ActionDispatcher's kind 14 calls them:
// `e` reads a central directory entry (Okio's own reader), `d` writes a signature in hex, `b` indexes the entries by
// path with a directory entry for each parent, down from the root.
package E5;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okio.BufferedSource;
import okio.Path;

public final class b_2 {
    private b_2() {
    }

    public static ZipEntry e(BufferedSource source) throws java.io.IOException {
        return new ZipEntry(okio.internal.ZipFilesKt.readCentralDirectoryZipEntry(source));
    }

    public static String d(int value) {
        return "0x" + Integer.toHexString(value);
    }

    public static Map<Path, okio.internal.ZipEntry> b(List<ZipEntry> entries) {
        Path root = Path.get("/");
        Map<Path, okio.internal.ZipEntry> index = new HashMap<>();
        index.put(root, directory(root));
        List<ZipEntry> sorted = new ArrayList<>(entries);
        sorted.sort(Comparator.comparing(entry -> entry.a));
        for (ZipEntry zipEntry : sorted) {
            if (index.put(zipEntry.a, zipEntry.entry) != null) {
                continue;
            }
            okio.internal.ZipEntry child = zipEntry.entry;
            while (true) {
                Path parentPath = child.getCanonicalPath().parent();
                if (parentPath == null) {
                    break;
                }
                okio.internal.ZipEntry parent = index.get(parentPath);
                if (parent != null) {
                    parent.getChildren().add(child.getCanonicalPath());
                    break;
                }
                parent = directory(parentPath);
                index.put(parentPath, parent);
                parent.getChildren().add(child.getCanonicalPath());
                child = parent;
            }
        }
        return index;
    }

    private static okio.internal.ZipEntry directory(Path path) {
        return new okio.internal.ZipEntry(path, true, "", -1L, -1L, -1L, -1, -1L, -1, -1, null, null, null, null, null, null);
    }
}
