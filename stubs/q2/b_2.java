// Stands in for the lost merged Parcelable.Creator whose kind 22 reads a savedstate.PersistentState; nothing in the
// tree says what its other kinds create.
package q2;

import android.os.Parcel;
import android.os.Parcelable;
import savedstate.PersistentState;

public final class b_2 implements Parcelable.Creator<PersistentState> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public PersistentState createFromParcel(Parcel source) {
        if (kind != 22) throw new IllegalArgumentException("no creator of kind " + kind);
        return new PersistentState(source);
    }

    @Override
    public PersistentState[] newArray(int size) {
        return new PersistentState[size];
    }
}
