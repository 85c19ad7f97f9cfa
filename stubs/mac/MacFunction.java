// Tink's Prf under its lost name: compute(data, length) as computeMac(length, data).
package mac;

import com.google.crypto.tink.prf.Prf;
import java.security.GeneralSecurityException;

public interface MacFunction extends Prf {
    byte[] computeMac(int outputLength, byte[] data) throws GeneralSecurityException;

    @Override
    default byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
        return computeMac(outputLength, input);
    }
}
