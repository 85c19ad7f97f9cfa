/*
 * Builds, once at class load, an int array indexed by SourceType ordinal that holds case numbers 1
 * to 3; slots not written stay 0.
 */
package app.playlist2;

import app.data.SourceType;

/** Maps {@link SourceType} ordinals to the case numbers used by switches over it. */
public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$app$data$SourceType;

    static {
        int[] mapping = new int[SourceType.values().length];
        try {
            SourceType ignored = SourceType.M3U_URL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SourceType ignored = SourceType.M3U_URL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SourceType ignored = SourceType.M3U_URL;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$SourceType = mapping;
    }
}
