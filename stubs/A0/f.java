// A lost merged Comparator: kind 11 is what DispatchAdapter sorts decoders by (its order is not known, so it keeps
// the order the decoders come in); kind 3 orders ListUtil's station tags by name, regardless of case.
package A0;

import java.util.Comparator;

public class f implements Comparator<Object> {
    private final int kind;

    public f(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 3) return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        return 0;
    }
}
