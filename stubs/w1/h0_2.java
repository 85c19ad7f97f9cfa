// Stands in for TrackGroup's private bundle keys, as DispatchAdapter's copy of TrackSelectionOverride.fromBundle reads them.
package w1;

import androidx.media3.common.TrackGroup;

public final class h0_2 {
    private static final Class<?> C = TrackGroup.class;
    public static final String f = Keys.key(C, "FIELD_FORMATS");
    public static final String g = Keys.key(C, "FIELD_ID");
}
