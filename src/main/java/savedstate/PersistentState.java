/*
 * Parcelable state built either from two strings or from a Parcel, with both paths handled by the
 * superclass and CREATOR supplied by q2.b_2.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import p2.b_2;

public final class PersistentState extends b_2 {
    public static final Parcelable.Creator<PersistentState> CREATOR = new q2.b_2(22);

    public PersistentState(String first, String second) {
        super(first, second);
    }

    public PersistentState(Parcel parcel) {
        super(parcel);
    }
}
