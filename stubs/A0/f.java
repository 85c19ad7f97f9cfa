// A lost merged Comparator (kind 11) that DispatchAdapter sorts decoders by; its order is not known, so it keeps
// the order the decoders come in.
package A0;

import java.util.Comparator;

public class f implements Comparator<Object> {
    public f(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
