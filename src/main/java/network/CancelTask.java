package network;

import D5.e_2;

public final class CancelTask extends e_2 {
    public final HttpCall call;

    public CancelTask(HttpCall call) {
        this.call = call;
    }

    /**
     * Overriding k only cancels the held call.
     */
    @Override
    public final void k() {
        this.call.cancel();
    }
}
