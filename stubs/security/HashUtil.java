// Tink's FIPS compatibility check under its lost name: kind 1 an algorithm that is not FIPS, any other one that needs
// BoringCrypto.
package security;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class HashUtil {
    public static boolean isCompatible(int kind) {
        return (kind == 1 ? TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS
                : TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO).isCompatible();
    }
}
