// Stands in for Compose runtime's internal emptyThreadMap, as SharedState's copy of SnapshotThreadLocal starts from it.
package T;

public class f {
    public static final e_2 a = new e_2(new long[0], new Object[0]);
}
