// Stands in for Tink's HmacParameters, whose constructor is private; AgentTaskDao's copy of HmacParameters.Builder.build calls it.
package N3;

import com.google.crypto.tink.mac.HmacParameters;

public final class k_2 {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HmacParameters.Variant variant;
    public final HmacParameters.HashType hashType;

    public k_2(int keySizeBytes, int tagSizeBytes, HmacParameters.Variant variant, HmacParameters.HashType hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
