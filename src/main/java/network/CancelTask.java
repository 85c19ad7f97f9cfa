/*
 * Task whose k hook cancels the RealCall it was created with.
 */
package network;

import D5.e_2;
import okhttp3.internal.connection.RealCall;

public final class CancelTask extends e_2 {
    public final RealCall call;

    public CancelTask(RealCall call) {
        this.call = call;
    }

    @Override
    public final void k() {
        this.call.cancel();
    }
}
