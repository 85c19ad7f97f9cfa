// Stands in for Okio's ResourceFileSystem (internal to Okio) under its lost name: the class loader (`a_3`) and system
// file system (`b`) whose class path roots ActionDispatcher's kind 14 lists, and its root path (`d`).
package E5;

import okio.FileSystem;
import okio.Path;

public final class i_2 {
    public static final Path d = Path.get("/");

    public final ClassLoader a_3;
    public final FileSystem b;

    public i_2(ClassLoader a_3, FileSystem b) {
        this.a_3 = a_3;
        this.b = b;
    }
}
