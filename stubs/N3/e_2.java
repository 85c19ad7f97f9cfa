// Stands in for Tink's AesCmacParameters, whose constructor is private; SharedState's copy of
// AesCmacParameters.Builder.build calls it.
package N3;

import com.google.crypto.tink.mac.AesCmacParameters;

public final class e_2 {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final AesCmacParameters.Variant variant;

    public e_2(int keySizeBytes, int tagSizeBytes, AesCmacParameters.Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
