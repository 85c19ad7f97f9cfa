// Stands in for Okio's EocdRecord (internal to Okio) under its lost name, as ActionDispatcher's kind 14 builds it: the
// zip's entry count (`a`), central directory offset (`b`) and comment length (`c`).
package E5;

public final class g_2 {
    public final long a;
    public final long b;
    public final int c;

    public g_2(int commentByteCount, long entryCount, long centralDirectoryOffset) {
        this.a = entryCount;
        this.b = centralDirectoryOffset;
        this.c = commentByteCount;
    }
}
