// Stands in for Media3's package-private SessionDescription: attributes `a`, media descriptions `b`.
package T1;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public class E_2 {
    public final ImmutableMap<String, String> a;
    public final ImmutableList<c_2> b;

    public E_2(ImmutableMap<String, String> attributes, ImmutableList<c_2> mediaDescriptions) {
        a = attributes;
        b = mediaDescriptions;
    }
}
