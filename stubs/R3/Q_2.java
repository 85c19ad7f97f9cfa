// Tink's HMAC key proto's parseFrom under its lost name (`H`).
package R3;

import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class Q_2 {
    public static HmacKey H(ByteString value, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return HmacKey.parseFrom(value, registry);
    }
}
