// Stands in for Media3's package-private RtspMessageUtil.RtspSessionHeader: session id `v`, timeout `u` (ms).
package J1;

public class Q_2 {
    public final Object v;
    public final long u;

    public Q_2(String sessionId, long timeoutMs) {
        v = sessionId;
        u = timeoutMs;
    }
}
