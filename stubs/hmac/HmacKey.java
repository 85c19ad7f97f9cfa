// Stands in for Tink's HmacKey, whose constructor is private; AesCmac's copy of HmacKey.Builder.build calls it.
package hmac;

import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.util.Bytes;

public final class HmacKey {
    public final HmacParameters parameters;
    public final Bytes outputPrefix;

    public HmacKey(HmacParameters parameters, Bytes outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
