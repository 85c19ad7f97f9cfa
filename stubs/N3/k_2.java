// Stands in for Tink's HmacParameters, whose constructor is private; AgentTaskDao's copy of HmacParameters.Builder.build calls it.
package N3;

public final class k_2 {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final d_2 variant;
    public final d_2 hashType;

    public k_2(int keySizeBytes, int tagSizeBytes, d_2 variant, d_2 hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
