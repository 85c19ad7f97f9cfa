// Stands in for Tink's HmacParameters.Builder with its private fields (key size `a`, tag size `b`, hash `c`,
// variant `d`), as DispatchAdapter's copy of the key parser fills them; building goes through the public builder.
package V3;

import com.google.crypto.tink.mac.HmacParameters;
import java.security.GeneralSecurityException;

public class k_2 {
    public Integer a;
    public Integer b;
    public HmacParameters.HashType c;
    public HmacParameters.Variant d;

    public HmacParameters a() throws GeneralSecurityException {
        return HmacParameters.builder().setKeySizeBytes(a).setTagSizeBytes(b).setHashType(c).setVariant(d).build();
    }
}
