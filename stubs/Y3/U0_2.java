// Stands in for Tink's AesCmacKey.Builder with its private fields (parameters `u`, key bytes `v`, id requirement
// `w`), as DispatchAdapter's copy of the key parser fills them; building goes through the public builder.
package Y3;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.util.SecretBytes;
import java.security.GeneralSecurityException;

public class U0_2 {
    public AesCmacParameters u;
    public SecretBytes v;
    public Integer w;

    public U0_2(int kind) {
    }

    public AesCmacKey s() throws GeneralSecurityException {
        return AesCmacKey.builder().setParameters(u).setAesKeyBytes(v).setIdRequirement(w).build();
    }
}
