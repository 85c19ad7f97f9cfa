/*
 * Presents the range values[start, end) of a shared int array as a fixed-length List of Integer.
 * Every index passed in or returned is relative to start and is shifted by start before the array
 * is touched. set writes straight into that shared array, so other holders of the same array see
 * the change, and subList makes a new slice over the same array rather than copying.
 */
package app.primitives.intarray;

import app.closer.ComposeUiHelpers;
import app.subtitle.ScreensKt;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArraySlice extends AbstractList implements RandomAccess, Serializable {
    public final int start;
    public final int end;
    public final int[] values;

    public IntArraySlice(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object obj) {
        return (obj instanceof Integer) && ComposeUiHelpers.indexOfInRange(this.values, ((Integer) obj).intValue(), this.start, this.end) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntArraySlice) {
            IntArraySlice slice = (IntArraySlice) obj;
            int size = size();
            if (slice.size() != size) {
                return false;
            }
            // Fast path for another slice, comparing the two backing ranges element by element
            // without boxing; any other List falls through to AbstractList's element-wise check.
            for (int i = 0; i < size; i++) {
                if (this.values[this.start + i] != slice.values[slice.start + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public final Object get(int i) {
        ScreensKt.checkElementIndex(i, size());
        return Integer.valueOf(this.values[start + i]);
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and folds in each value with 31, which matches List's hash for the same
        // Integers because an Integer hashes to its own value; this keeps it consistent with the
        // AbstractList equality used for other lists.
        int hashCode = 1;
        for (int i = start; i < this.end; i++) {
            hashCode = (hashCode * 31) + this.values[i];
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int start2 = ComposeUiHelpers.indexOfInRange(this.values, ((Integer) obj).intValue(), this.start, this.end);
            if (start2 >= 0) {
                // Turns the absolute array position back into a list index: with start 3 and a
                // match at position 5, the result is 2.
                return start2 - this.start;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int iIntValue = ((Integer) obj).intValue();
            for (int start2 = this.end - 1; start2 >= this.start; start2--) {
                if (this.values[start2] == iIntValue) {
                    return start2 - start;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object obj) {
        // A non-Integer argument fails this cast before anything is written; the old value is read
        // first so that it can be returned.
        Integer number = (Integer) obj;
        ScreensKt.checkElementIndex(i, size());
        int[] iArr = this.values;
        int iIntValue = iArr[i + start];
        number.intValue();
        iArr[i + start] = number.intValue();
        return Integer.valueOf(iIntValue);
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List subList(int i, int i2) {
        ScreensKt.checkRangeBounds(i, i2, size());
        // An empty range yields Collections.emptyList() instead of a slice, so subList never
        // builds a zero-length IntArraySlice. Bounds shift by start: for a slice starting at 3,
        // subList(1, 4) covers array positions 4 up to, but not including, 7.
        return (i == i2) ? Collections.emptyList() : new IntArraySlice(i + start, i2 + start, this.values);
    }

    @Override
    public final String toString() {
        int end = size();
        StringBuilder sb = new StringBuilder(end * 5);
        sb.append('[');
        sb.append(this.values[start]);
        int i = start + 1;
        int end2 = this.end;
        while (i < end2) {
            sb.append(", ");
            sb.append(this.values[i]);
            i++;
        }
        sb.append(']');
        return sb.toString();
    }
}
