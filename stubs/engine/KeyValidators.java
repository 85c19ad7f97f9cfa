// Tink's Validators under its lost name (validateAesKeySize).
package engine;

import java.security.InvalidAlgorithmParameterException;

public final class KeyValidators {
    public static void validateAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        com.google.crypto.tink.subtle.Validators.validateAesKeySize(sizeInBytes);
    }
}
