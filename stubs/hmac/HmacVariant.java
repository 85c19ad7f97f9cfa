// Tink's HmacParameters.Variant values under the lost names that AesCmac's HMAC key builder compares with (the class is
// final: its variables keep Tink's type).
package hmac;

import com.google.crypto.tink.mac.HmacParameters;

public final class HmacVariant {
    public static final HmacParameters.Variant NO_PREFIX = HmacParameters.Variant.NO_PREFIX;
    public static final HmacParameters.Variant ZERO_PREFIX = HmacParameters.Variant.CRUNCHY;
    public static final HmacParameters.Variant LEGACY_PREFIX = HmacParameters.Variant.LEGACY;
    public static final HmacParameters.Variant TAGGED_PREFIX = HmacParameters.Variant.TINK;

    private HmacVariant() {
    }
}
