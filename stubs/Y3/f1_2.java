// Stands in for Tink's HmacKey.Builder with its private fields (parameters `t`, key bytes `u`, id requirement
// `v`), as DispatchAdapter's copy of the key parser fills them; building goes through the public builder.
package Y3;

import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.util.SecretBytes;
import java.security.GeneralSecurityException;

public class f1_2 {
    public HmacParameters t;
    public SecretBytes u;
    public Integer v;

    public HmacKey a() throws GeneralSecurityException {
        return HmacKey.builder().setParameters(t).setKeyBytes(u).setIdRequirement(v).build();
    }
}
