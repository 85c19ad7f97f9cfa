package network;

import okhttp3.internal.connection.RealCall;
import okio.AsyncTimeout;

public final class CancelTask extends AsyncTimeout {
    public final RealCall call;

    public CancelTask(RealCall call) {
        this.call = call;
    }

    /**
     * A timeout only cancels the held call.
     */
    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
