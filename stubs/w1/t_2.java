// Stands in for Label's private bundle keys, as DispatchAdapter's copy of Format.fromBundle reads them.
package w1;

import androidx.media3.common.Label;

public final class t_2 {
    private static final Class<?> C = Label.class;
    public static final String c = Keys.key(C, "FIELD_LANGUAGE_INDEX");
    public static final String d = Keys.key(C, "FIELD_VALUE_INDEX");
}
