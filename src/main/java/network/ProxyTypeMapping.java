package network;

import java.net.Proxy;

public abstract class ProxyTypeMapping {
    // Maps each proxy type's ordinal to its case number in switch statements.
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] mapping = new int[Proxy.Type.values().length];
        // Each guard lets a missing enum constant leave its slot 0 without failing class init.
        // Unlisted types keep 0.
        try {
            mapping[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = mapping;
    }
}
