// Stands in for Tink's private PrimitiveSet.Prefix (a key identifier compared by its bytes), as SharedState's copy
// of PrimitiveSet.getPrimitive looks entries up by it.
package F3;

import java.util.Arrays;

public final class l_2 {
    private final byte[] prefix;

    public l_2(byte[] prefix) {
        this.prefix = Arrays.copyOf(prefix, prefix.length);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l_2 && Arrays.equals(prefix, ((l_2) other).prefix);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(prefix);
    }
}
