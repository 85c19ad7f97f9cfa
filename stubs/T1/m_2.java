// Stands in for Media3's package-private RtspClient (media3-exoplayer-rtsp), as DataHolder2's copies of its
// message listener read it: state `I`, session id `E` and timeout `F`, keep-alive monitor `G`, flags `J`, `L`,
// pending seek `M`, uri `B`, listeners `t` and `u`, sender `A`, continueSetupRtspTrack `p`, startPlayback `D`.
package T1;

import android.net.Uri;
import com.google.common.collect.ImmutableList;

public class m_2 {
    public int I = -1;
    public String E;
    public long F = 60_000;
    public l_2 G;
    public boolean J;
    public boolean L;
    public long M = -9223372036854775807L;
    public Uri B;
    public SessionInfoListener t;
    public PlaybackEventListener u;
    public MessageSender A;

    public void p() {
    }

    public void D(long offsetMs) {
    }

    /** RtspClient.SessionInfoListener: timeline updated `a0`, request failed `Z`. */
    public interface SessionInfoListener {
        void a0(B_2 timing, ImmutableList<v_2> tracks);

        void Z(String message, Throwable cause);
    }

    /** RtspClient.PlaybackEventListener: playback started `U`. */
    public interface PlaybackEventListener {
        void U(long startPositionUs, ImmutableList<?> trackTimingList);
    }

    /** RtspClient.MessageSender: sendDescribeRequest `M`. */
    public interface MessageSender {
        void M(Uri uri, String sessionId);
    }
}
