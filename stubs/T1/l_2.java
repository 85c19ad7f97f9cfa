// Stands in for RtspClient's private KeepAliveMonitor: started flag `v`, handler `t`.
package T1;

import android.os.Handler;
import android.os.Looper;

public class l_2 implements Runnable {
    public final Handler t = new Handler(Looper.getMainLooper());
    public boolean v;
    private final m_2 client;
    private final long intervalMs;

    public l_2(m_2 client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        t.postDelayed(this, intervalMs);
    }
}
