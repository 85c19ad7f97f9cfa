// Stands in for Tink's PrimitiveRegistry, whose constructor and wrapper maps (`a`, `b`) are private, as
// DataHolder2's copy of PrimitiveRegistry.Builder(registry) reads them.
package M3;

import java.util.HashMap;
import java.util.Map;

public class o_2 {
    public final Map<Object, Object> a = new HashMap<>();
    public final Map<Object, Object> b = new HashMap<>();
}
