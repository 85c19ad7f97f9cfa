// Stands in for Media3's HlsMultivariantPlaylist as a type; the HLS module is refused here.
package O1;

public class l_2 {
}
