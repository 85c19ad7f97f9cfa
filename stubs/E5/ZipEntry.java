// Okio's ZipEntry (internal to Okio) under the names that ActionDispatcher's kind 14 reads: its canonical path (`a`)
// and local header offset (`g`); it keeps Okio's entry, which E5.b_2 reads and indexes.
package E5;

import okio.Path;

public final class ZipEntry {
    public final Path a;
    public final long g;
    final okio.internal.ZipEntry entry;

    ZipEntry(okio.internal.ZipEntry entry) {
        this.entry = entry;
        this.a = entry.getCanonicalPath();
        this.g = entry.getOffset();
    }
}
