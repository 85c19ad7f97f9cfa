/*
 * Wraps an int array as a value with content-based equality, a list-style hash and a bracketed
 * text form. The constructor keeps the caller's array by reference and caches its length in size,
 * so equals, hashCode and toString all read the same storage the caller passed in.
 */
package app.primitives.intarray;

import app.subtitle.ScreensKt;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final int ZERO = 0;
    public final int[] values;
    public final int size;

    static {
        new ImmutableIntArray(new int[0]);
    }

    public ImmutableIntArray(int[] values) {
        int size = values.length;
        this.values = values;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ImmutableIntArray) == false) {
            return false;
        }
        ImmutableIntArray other = (ImmutableIntArray) obj;
        int length = other.size;
        if (this.size != length) {
            return false;
        }
        // Sizes already match here, so one loop over length visits every element of both arrays,
        // and the first differing pair ends the comparison.
        for (int i = 0; i < length; i++) {
            ScreensKt.checkElementIndex(i, this.size);
            int value = this.values[i];
            ScreensKt.checkElementIndex(i, other.size);
            if (value != other.values[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int length = this.size;
        int iMax = 1;
        // Starts at 1 and folds in each value with a multiplier of 31: [1, 2] gives (1*31+1)*31+2
        // = 994, and an empty array hashes to 1.
        for (int i2 = 0; i2 < length; i2++) {
            iMax = (iMax * 31) + this.values[i2];
        }
        return iMax;
    }

    @Override
    public final String toString() {
        int length = this.size;
        if (length == 0) {
            return "[]";
        }
        // Reserves about five characters per element, and the builder grows if the numbers are
        // longer; [3, 40] prints as "[3, 40]".
        StringBuilder sb = new StringBuilder(length * 5);
        sb.append('[');
        sb.append(this.values[0]);
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(this.values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
