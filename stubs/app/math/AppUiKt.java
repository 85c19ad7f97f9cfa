// Tink's Bytes.xor under a lost name (a Kotlin file facade): xorBytes(a, b), and xorBytesWithOffsets(offsetA, offsetB,
// length, a, b); Kotlin's coerceIn on an Int as ContentSection calls it (coerceInInt); and, under the class's name, the
// app's list and section headers as app.ui's ButtonPreviewLambda calls them (drawn by app.math.AppUi).
package app.math;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.google.crypto.tink.subtle.Bytes;

public final class AppUiKt {
    public static final Object buttonContent = AppUi.INSTANCE.getButtonContent();

    public static byte[] xorBytes(byte[] a, byte[] b) {
        return Bytes.xor(a, b);
    }

    public static byte[] xorBytesWithOffsets(int offsetA, int offsetB, int length, byte[] a, byte[] b) {
        return Bytes.xor(a, offsetA, b, offsetB, length);
    }

    public static int coerceInInt(int value, int min, int max) {
        return RangesKt.coerceInInt(value, min, max);
    }

    public static void ListHeader(int changed, int defaults, Composer composer, Modifier modifier, Object unused) {
        AppUi.INSTANCE.listHeader(modifier, composer);
    }

    public static void SectionHeader(String title, Modifier modifier, Object unused, Composer composer, int changed, int defaults) {
        AppUi.INSTANCE.sectionHeader(title, modifier, composer);
    }
}
