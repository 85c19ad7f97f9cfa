// Stands in for Media3's package-private RtspDescribeResponse: headers `u`, session description `v`.
package p3;

public class q_2 {
    public final Object u;
    public final Object v;

    public q_2(Object headers, Object sessionDescription) {
        u = headers;
        v = sessionDescription;
    }
}
