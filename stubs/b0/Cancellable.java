// Compose's FocusRequester under the lost name that the Java coroutine bodies give it (ReleaseJob and the others):
// Java sees no alias of the final class, so this holds one and forwards its `a` (requestFocus, as `b0.l_2.a`).
package b0;

import androidx.compose.ui.focus.FocusRequester;

public final class Cancellable {
    public final FocusRequester requester;

    public Cancellable(FocusRequester requester) {
        this.requester = requester;
    }

    public void a() {
        requester.requestFocus();
    }
}
