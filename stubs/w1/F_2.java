// Stands in for MediaItem.SubtitleConfiguration's private bundle keys, as DispatchAdapter's copies of its
// toBundle and fromBundle read them.
package w1;

import androidx.media3.common.MediaItem;

public final class F_2 {
    private static final Class<?> C = MediaItem.SubtitleConfiguration.class;
    public static final String h = Keys.key(C, "FIELD_URI");
    public static final String i = Keys.key(C, "FIELD_MIME_TYPE");
    public static final String j = Keys.key(C, "FIELD_LANGUAGE");
    public static final String k = Keys.key(C, "FIELD_SELECTION_FLAGS");
    public static final String l = Keys.key(C, "FIELD_ROLE_FLAGS");
    public static final String m = Keys.key(C, "FIELD_LABEL");
    public static final String n = Keys.key(C, "FIELD_ID");
}
