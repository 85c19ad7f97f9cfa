// Stands in for StreamKey's private bundle keys, as DispatchAdapter's copy of its toBundle reads them.
package w1;

import androidx.media3.common.StreamKey;

public final class a0_2 {
    private static final Class<?> C = StreamKey.class;
    public static final String w = Keys.key(C, "FIELD_PERIOD_INDEX");
    public static final String x = Keys.key(C, "FIELD_GROUP_INDEX");
    public static final String y = Keys.key(C, "FIELD_STREAM_INDEX");
}
