// Stands in for the HLS sample stream wrapper's track groups (`b0`) and its prepared check (`b`); the HLS module
// is refused here.
package N1;

import androidx.media3.exoplayer.source.TrackGroupArray;

public class r_2 {
    public TrackGroupArray b0 = TrackGroupArray.EMPTY;

    public void b() {
    }
}
