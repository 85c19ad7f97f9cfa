// Tink's AES-CMAC and HMAC key protos' parseFrom under their lost names (`b_2.G`, `Q_2.H`).
package R3;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class b_2 {
    public static AesCmacKey G(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return AesCmacKey.parseFrom(value, registry);
    }
}
