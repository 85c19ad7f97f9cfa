/*
 * Runs one HttpCall on the current thread and reports the outcome to a callback, renaming the
 * thread while it runs. A response goes to onResponse. An IOException raised before that goes to
 * onFailure. Any other throwable cancels the call, is wrapped for onFailure if the callback has
 * not yet heard anything, and is rethrown. Whatever the outcome, the task then passes itself to
 * call.client.t.j and restores the thread's old name.
 */
package network;

import q5.g_2;
import q5.y_2;
import y5.n_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final HttpCall call;
    public volatile AtomicInteger callsPerHost;
    public final g_2 responseCallback;

    public AsyncCall(HttpCall call, g_2 responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override // java.lang.Runnable
    public final void run() {
        String threadName = "OkHttp " + this.call.request.a.g();
        HttpCall call = this.call;
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(threadName);
        try {
            call.timeout.h();
            boolean signalledCallback = false;
            try {
                y_2 response = call.getResponse();
                // Set before onResponse runs, so a failure thrown from inside the callback is
                // logged instead of being reported again through onFailure.
                signalledCallback = true;
                this.responseCallback.onResponse(call, response);
            } catch (IOException e) {
                // Once the callback has been notified, a later failure is only logged.
                if (signalledCallback) {
                    n_2.i(4, "Callback failure for " + HttpCall.toLoggableString(call), e);
                } else {
                    this.responseCallback.onFailure(call, e);
                }
            } catch (Throwable t) {
                call.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    Z4.a_2.i(canceledException, t);
                    this.responseCallback.onFailure(call, canceledException);
                }
                // The original throwable is rethrown after the callback is told, so the executing
                // thread still sees it.
                throw t;
            } finally {
                // Runs on every path, including the rethrow, so the handoff of this task is never
                // skipped.
                call.client.t.j(this);
            }
        } finally {
            // The outer finally restores the name even if the inner finally itself throws.
            thread.setName(oldName);
        }
    }
}
