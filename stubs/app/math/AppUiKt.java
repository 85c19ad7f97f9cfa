// Tink's Bytes.xor under a lost name (a Kotlin file facade): xorBytes(a, b), and xorBytesWithOffsets(offsetA, offsetB,
// length, a, b); and Kotlin's coerceIn on an Int as ContentSection calls it (coerceInInt).
package app.math;

import com.google.crypto.tink.subtle.Bytes;

public final class AppUiKt {
    public static byte[] xorBytes(byte[] a, byte[] b) {
        return Bytes.xor(a, b);
    }

    public static byte[] xorBytesWithOffsets(int offsetA, int offsetB, int length, byte[] a, byte[] b) {
        return Bytes.xor(a, offsetA, b, offsetB, length);
    }

    public static int coerceInInt(int value, int min, int max) {
        return RangesKt.coerceInInt(value, min, max);
    }
}
