// Stands in for Media3's package-private MediaCodecUtil.ScoreProvider (getScore as `g`).
package Q1;

public interface y_2 {
    int g(Object value);
}
