// The NO_PREFIX variants of Tink's AES-CMAC (`f`) and HMAC (`o`) parameters, and HMAC's hash types SHA1 to SHA512
// (`g` to `k`), under their lost names.
package N3;

import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;

public final class d_2 {
    public static final AesCmacParameters.Variant f = AesCmacParameters.Variant.NO_PREFIX;
    public static final HmacParameters.Variant o = HmacParameters.Variant.NO_PREFIX;
    public static final HmacParameters.HashType g = HmacParameters.HashType.SHA1;
    public static final HmacParameters.HashType h = HmacParameters.HashType.SHA224;
    public static final HmacParameters.HashType i = HmacParameters.HashType.SHA256;
    public static final HmacParameters.HashType j = HmacParameters.HashType.SHA384;
    public static final HmacParameters.HashType k = HmacParameters.HashType.SHA512;
}
