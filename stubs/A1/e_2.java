// Stands in for R8's outline holder A1.e_2 (`r`: a FocusRequester made and remembered, the miss path of
// remember { FocusRequester() }).
package A1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

public final class e_2 {
    private e_2() {
    }

    public static FocusRequester r(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
