// Stands in for a lost Media3 interface that ProtocolSupport implements: a position mapping `f`.
package y2;

public interface g_2 {
    long f(long position);
}
