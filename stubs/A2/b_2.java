// Stands in for Compose's internal SynchronizedObject, the lock of SharedState's copy of the Android locale delegate.
package A2;

public class b_2 {
    public b_2(int kind) {
    }
}
