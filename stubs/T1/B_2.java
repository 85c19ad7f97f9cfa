// Stands in for Media3's package-private RtspSessionTiming: DEFAULT `c`, parseTiming `a(String)`, start time `a`.
package T1;

import androidx.media3.common.ParserException;

public class B_2 {
    public static final B_2 c = new B_2(0);
    public final long a;

    public B_2(long startTimeMs) {
        a = startTimeMs;
    }

    /** The start of an SDP range such as "npt=12.5-" in milliseconds; "now" and an open start are 0. */
    public static B_2 a(String range) throws ParserException {
        String value = range.startsWith("npt=") ? range.substring(4) : range;
        int dash = value.indexOf('-');
        String start = dash < 0 ? value : value.substring(0, dash);
        if (start.isEmpty() || start.equals("now")) return c;
        try {
            return new B_2((long) (Double.parseDouble(start) * 1000));
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest(range, e);
        }
    }
}
