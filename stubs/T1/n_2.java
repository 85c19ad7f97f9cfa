// Stands in for Media3's package-private RtspHeaders.
package T1;

public class n_2 {
}
