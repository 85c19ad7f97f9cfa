// Protobuf's ExtensionRegistryLite.getEmptyRegistry under its lost name (`a`), as Tink shades it.
package com.google.crypto.tink.shaded.protobuf;

public final class n_2 {
    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
