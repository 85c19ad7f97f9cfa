// Stands in for Compose runtime's internal MainThreadId, as SharedState's copy of SnapshotThreadLocal reads it.
package L;

import android.os.Looper;

public class b_2 {
    public static final long a_3 = Looper.getMainLooper().getThread().getId();
}
