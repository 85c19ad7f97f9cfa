// Tink's Bytes.xor under a lost name (a Kotlin file facade): xorBytes(a, b), and xorBytesWithOffsets(offsetA, offsetB,
// length, a, b).
package app.math;

import com.google.crypto.tink.subtle.Bytes;

public final class AppUiKt {
    public static byte[] xorBytes(byte[] a, byte[] b) {
        return Bytes.xor(a, b);
    }

    public static byte[] xorBytesWithOffsets(int offsetA, int offsetB, int length, byte[] a, byte[] b) {
        return Bytes.xor(a, offsetA, b, offsetB, length);
    }
}
