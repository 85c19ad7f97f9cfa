// Stands in for the private toVariant of Tink's AesCmacProtoSerialization (proto output prefix to variant).
package N3;

import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.OutputPrefixType;
import java.security.GeneralSecurityException;

public final class f {
    public static AesCmacParameters.Variant a(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK: return AesCmacParameters.Variant.TINK;
            case CRUNCHY: return AesCmacParameters.Variant.CRUNCHY;
            case LEGACY: return AesCmacParameters.Variant.LEGACY;
            case RAW: return AesCmacParameters.Variant.NO_PREFIX;
            default: throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }
}
