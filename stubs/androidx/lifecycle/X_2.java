// Stands in for ViewModelStoreOwner as TaggedHolder's copy of ViewModelProvider reads it: its store (`e`) with the map.
package androidx.lifecycle;

public interface X_2 {
    W_2 e();
}
