// The NO_PREFIX variants of Tink's AES-CMAC (`f`) and HMAC (`o`) parameters under their lost names.
package N3;

import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;

public final class d_2 {
    public static final AesCmacParameters.Variant f = AesCmacParameters.Variant.NO_PREFIX;
    public static final HmacParameters.Variant o = HmacParameters.Variant.NO_PREFIX;
}
