// Stands in for Media3's HlsMediaPlaylist as a type; the HLS module is refused here.
package O1;

public class i_2 {
}
