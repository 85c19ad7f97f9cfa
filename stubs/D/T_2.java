// Stands in for Media3's package-private RTSP setup and options responses, merged by R8: the session header of
// a setup response or the supported methods of an options response, `u`.
package D;

public class T_2 {
    public final Object u;

    public T_2(Object value) {
        u = value;
    }
}
