// Stands in for TrackSelectionOverride's private bundle keys, as DispatchAdapter's copy of its fromBundle reads them.
package w1;

import androidx.media3.common.TrackSelectionOverride;

public final class i0_2 {
    private static final Class<?> C = TrackSelectionOverride.class;
    public static final String c = Keys.key(C, "FIELD_TRACK_GROUP");
    public static final String d = Keys.key(C, "FIELD_TRACKS");
}
