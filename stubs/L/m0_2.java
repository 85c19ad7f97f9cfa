// Stands in for Compose's Pending (internal to Compose) under its lost name: the key infos (`a_3`) that ActionDispatcher's
// kind 23 groups by key.
package L;

import java.util.List;

public final class m0_2 {
    public final List<P_2> a_3;

    public m0_2(List<P_2> a_3) {
        this.a_3 = a_3;
    }
}
