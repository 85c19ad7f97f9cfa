/*
 * Fixed menu choices for playback speed and quality cap, with the label each choice shows.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Playback Options */
public abstract class PlaybackChoices {
    /**
     * Six speeds from 0.5 to 2.0, held in ascending order.
     */
    @NotNull
    public static final List<Float> speedOptions =
            L4.n_2.d0(new Float[]{
                    Float.valueOf(0.5f), Float.valueOf(0.75f), Float.valueOf(1.0f),
                    Float.valueOf(1.25f), Float.valueOf(1.5f), Float.valueOf(2.0f)});

    /** `null` means Auto/no cap. */
    @NotNull
    public static final List<Integer> qualityOptions =
            L4.n_2.d0(new Integer[]{null, 1080, 720, 480});

    public static String speedLabel(float speed) {
        // Only an exact 1.0f gets the Normal wording. Any other value, such as 1.5f, starts from
        // its String.valueOf text "1.5", goes through two f5.j_2.Y0 passes, and then goes to
        // A1.e_2.w with "x".
        if (speed == 1.0f) {
            return "Normal (1x)";
        }

        String clean = f5.j_2.Y0(
                f5.j_2.Y0(String.valueOf(speed), '0'),
                '.');
        return A1.e_2.w(clean, "x");
    }

    public static String qualityLabel(Integer limitHeight) {
        if (limitHeight == null) return "Auto";

        String ceiling = A1.e_2.t(limitHeight.intValue(), "Up to ", "p");
        return ceiling == null ? "Auto" : ceiling;
    }
}
