// Stands in for Tink's AesCmacParameters.Builder with its private fields (key size `t`, tag size `u`, variant
// `v`), as DispatchAdapter's copy of the key parser fills them; building goes through the public builder.
package Y3;

import com.google.crypto.tink.mac.AesCmacParameters;
import java.security.GeneralSecurityException;

public class c1_2 {
    public Integer t;
    public Integer u;
    public AesCmacParameters.Variant v;

    public void i(int keySize) {
        t = keySize;
    }

    public void j(int tagSize) {
        u = tagSize;
    }

    public AesCmacParameters a() throws GeneralSecurityException {
        return AesCmacParameters.builder().setKeySizeBytes(t).setTagSizeBytes(u).setVariant(v).build();
    }
}
