// Stands in for the lost base class of savedstate.PersistentState: a Parcelable that holds two strings and writes
// them in order; nothing in the tree says more of it.
package p2;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class b_2 implements Parcelable {
    public final String a;
    public final String b;

    public b_2(String first, String second) {
        this.a = first;
        this.b = second;
    }

    public b_2(Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
    }
}
