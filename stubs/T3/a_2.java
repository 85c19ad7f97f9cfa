// Tink's Bytes.copyFrom under its lost name (`a`).
package T3;

import com.google.crypto.tink.util.Bytes;

public final class a_2 {
    public static Bytes a(byte[] data) {
        return Bytes.copyFrom(data);
    }
}
