// Stands in for Media3's package-private MediaDescription: its rtpmap attribute `j` with the encoding `b`.
package T1;

public class c_2 {
    public final RtpMap j;

    public c_2(String mediaEncoding) {
        j = new RtpMap(mediaEncoding);
    }

    /** MediaDescription.RtpMapAttribute: mediaEncoding `b`. */
    public static final class RtpMap {
        public final String b;

        public RtpMap(String mediaEncoding) {
            b = mediaEncoding;
        }
    }
}
