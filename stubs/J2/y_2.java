// Stands in for the private peekIntAtPosition of Media3's PsBinarySearchSeeker (a big-endian int at a position).
package J2;

public final class y_2 {
    public static int a(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
