// Stands in for ColorInfo's private bundle keys, as DispatchAdapter's copy of Format.fromBundle reads them.
package w1;

import androidx.media3.common.ColorInfo;

public final class i_2 {
    private static final Class<?> C = ColorInfo.class;
    public static final String i = Keys.key(C, "FIELD_COLOR_SPACE");
    public static final String j = Keys.key(C, "FIELD_COLOR_RANGE");
    public static final String k = Keys.key(C, "FIELD_COLOR_TRANSFER");
    public static final String l = Keys.key(C, "FIELD_HDR_STATIC_INFO");
    public static final String m = Keys.key(C, "FIELD_LUMA_BITDEPTH");
    public static final String n = Keys.key(C, "FIELD_CHROMA_BITDEPTH");
}
