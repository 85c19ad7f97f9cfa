// `C` gives a track output its format (DataHolder2's caption tracks). `E`: a lost static that DispatchAdapter's event handler calls with its source before it throws; nothing says what it does.
package U0;

public final class d_2 {
    public static void E(Object source) {
    }

    /** Gives [output] the format that [format] builds. */
    public static void C(androidx.media3.common.Format.Builder format, androidx.media3.extractor.TrackOutput output) {
        output.format(format.build());
    }
}
