// An R8-merged class under a lost name; its `C0` is the app's search normalisation, AppUtils.normalizeForSearch.
package p3;

import app.media2.AppUtils;

public final class e_2 {
    private e_2() {
    }

    public static String C0(String text) {
        return AppUtils.normalizeForSearch(text);
    }
}
