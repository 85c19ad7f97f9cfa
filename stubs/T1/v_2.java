// Stands in for Media3's package-private RtspMediaTrack, built from the describe response's headers, a media
// description and the session uri.
package T1;

import android.net.Uri;

public class v_2 {
    public final n_2 headers;
    public final c_2 mediaDescription;
    public final Uri uri;

    public v_2(n_2 headers, c_2 mediaDescription, Uri uri) {
        this.headers = headers;
        this.mediaDescription = mediaDescription;
        this.uri = uri;
    }
}
