// Tink's Bytes.copyFrom under the lost name that AesCmac's HMAC key builder calls (Bytes is final: its variables keep Tink's type).
package bytes;

import com.google.crypto.tink.util.Bytes;

public final class ImmutableBytes {
    private ImmutableBytes() {
    }

    public static Bytes copyFrom(byte[] data) {
        return Bytes.copyFrom(data);
    }
}
